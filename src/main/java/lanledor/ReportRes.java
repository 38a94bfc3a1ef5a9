/*
 * Java proxy for a value object whose fields live on the Go side and are reached through go.Seq;
 * every getter and setter is a native call. The Java object holds only a reference number,
 * registered with Seq.trackGoRef by both constructors. equals, hashCode and toString read every
 * field through those getters, so they reflect the Go-side values at the moment of the call.
 */
package lanledor;

import go.Seq;

import java.util.Arrays;

/**
 * The static initializer calls Lanledor.touch() when the class loads, so that call happens before
 * any constructor or native method of this class runs.
 */
public final class ReportRes implements Seq.Proxy {
    static { Lanledor.touch(); }
    
    /**
     * Number naming the Go-side object; being final, it binds the proxy to one Go object for its
     * whole life.
     */
    private final int refnum;
    
    /**
     * Each call adds one Go-side reference for this number through Seq and returns the number
     * unchanged.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a Go object that already exists; only code in this package can call it.
     */
    ReportRes(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object through __New and registers the number it returns.
     */
    public ReportRes() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native boolean getLogout();
    public final native void setLogout(boolean v);
    
    public final native String getNotice();
    public final native void setNotice(String v);
    
    public final native long getWindow();
    public final native void setWindow(long v);
    
    public final native boolean getDelete();
    public final native void setDelete(boolean v);
    
    public final native boolean getFlush();
    public final native void setFlush(boolean v);
    
    public final native String getIp();
    public final native void setIp(String v);
    
    public final native String getPort();
    public final native void setPort(String v);
    
    public final native String getServerId();
    public final native void setServerId(String v);
    
    public final native String getToken();
    public final native void setToken(String v);
    
    public final native String getSalt();
    public final native void setSalt(String v);
    
    public final native String getSign();
    public final native void setSign(String v);
    
    /**
     * Compares field values, not reference numbers, so proxies of two distinct Go objects with
     * equal fields are equal. Fields are read in declaration order, and the first mismatch returns
     * false without calling the remaining getters.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ReportRes)) {
            return false;
        }
        ReportRes that = (ReportRes)o;
        boolean eq;
        boolean _Logout = this.getLogout();
        boolean _Logout2 = that.getLogout();
        // Mapping each boolean to 1231 or 1237, the values Boolean.hashCode uses, gives equal ints
        // exactly when both booleans are equal.
        eq = (_Logout ? 1231 : 1237) == (_Logout2 ? 1231 : 1237);
        if (!eq) { return false; }
        
        String _Notice = this.getNotice();
        String _Notice2 = that.getNotice();
        // Two null strings count as equal; null against a non-null string does not.
        eq = (_Notice == null) ? (_Notice2 == null) : _Notice.equals(_Notice2);
        if (!eq) { return false; }
        
        long _Window = this.getWindow();
        long _Window2 = that.getWindow();
        eq = _Window == _Window2;
        if (!eq) { return false; }
        
        boolean _Delete = this.getDelete();
        boolean _Delete2 = that.getDelete();
        eq = (_Delete ? 1231 : 1237) == (_Delete2 ? 1231 : 1237);
        if (!eq) { return false; }
        
        boolean _Flush = this.getFlush();
        boolean _Flush2 = that.getFlush();
        eq = (_Flush ? 1231 : 1237) == (_Flush2 ? 1231 : 1237);
        if (!eq) { return false; }
        
        String _Ip = this.getIp();
        String _Ip2 = that.getIp();
        eq = (_Ip == null) ? (_Ip2 == null) : _Ip.equals(_Ip2);
        if (!eq) { return false; }
        
        String _Port = this.getPort();
        String _Port2 = that.getPort();
        eq = (_Port == null) ? (_Port2 == null) : _Port.equals(_Port2);
        if (!eq) { return false; }
        
        String _ServerId = this.getServerId();
        String _ServerId2 = that.getServerId();
        eq = (_ServerId == null) ? (_ServerId2 == null) : _ServerId.equals(_ServerId2);
        if (!eq) { return false; }
        
        String _Token = this.getToken();
        String _Token2 = that.getToken();
        eq = (_Token == null) ? (_Token2 == null) : _Token.equals(_Token2);
        if (!eq) { return false; }
        
        String _Salt = this.getSalt();
        String _Salt2 = that.getSalt();
        eq = (_Salt == null) ? (_Salt2 == null) : _Salt.equals(_Salt2);
        if (!eq) { return false; }
        
        String _Sign = this.getSign();
        String _Sign2 = that.getSign();
        eq = (_Sign == null) ? (_Sign2 == null) : _Sign.equals(_Sign2);
        if (!eq) { return false; }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal proxies get equal hashes.
        return Arrays.hashCode(new Object[] {getLogout(), getNotice(), getWindow(), getDelete(), getFlush(), getIp(), getPort(), getServerId(), getToken(), getSalt(), getSign()});
    }
    
    /**
     * Every field, including the last, is followed by a comma, and a null string prints as null,
     * for example ReportRes{Logout:false,Notice:null,...,Sign:null,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ReportRes").append("{");
        b.append("Logout:").append(getLogout()).append(",");
        b.append("Notice:").append(getNotice()).append(",");
        b.append("Window:").append(getWindow()).append(",");
        b.append("Delete:").append(getDelete()).append(",");
        b.append("Flush:").append(getFlush()).append(",");
        b.append("Ip:").append(getIp()).append(",");
        b.append("Port:").append(getPort()).append(",");
        b.append("ServerId:").append(getServerId()).append(",");
        b.append("Token:").append(getToken()).append(",");
        b.append("Salt:").append(getSalt()).append(",");
        b.append("Sign:").append(getSign()).append(",");
        return b.append("}").toString();
    }
    
}
