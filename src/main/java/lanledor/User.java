/*
 * Java proxy over a Go object reached through go.Seq, with five string fields and three
 * operations, all implemented natively. Only the reference number lives in Java. changeIp, getNode
 * and login run on the Go side, and the last two report failure by throwing Exception.
 */
package lanledor;

import go.Seq;

import java.util.Arrays;

/**
 * The static initializer runs Lanledor.touch() before any member of this class is used.
 */
public final class User implements Seq.Proxy {
    static { Lanledor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing Go object by number; the public constructor creates a new one through
     * __New.
     */
    User(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public User() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getUsername();
    public final native void setUsername(String v);
    
    public final native String getPassword();
    public final native void setPassword(String v);
    
    public final native String getToken();
    public final native void setToken(String v);
    
    public final native String getNodeList();
    public final native void setNodeList(String v);
    
    public final native String getSalt();
    public final native void setSalt(String v);
    
    /**
     * Takes two strings and returns a string, all computed on the Go side.
     */
    public native String changeIp(String p0, String p1);
    
    /**
     * Declared void, so any result can only surface through the object's fields or an Exception.
     */
    public native void getNode() throws Exception;
    
    public native void login() throws Exception;
    
    /**
     * Compares only the five string fields, each null-safe, stopping at the first difference; the
     * reference number plays no part.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof User)) {
            return false;
        }
        User that = (User)o;
        boolean eq;
        String _Username = this.getUsername();
        String _Username2 = that.getUsername();
        eq = (_Username == null) ? (_Username2 == null) : _Username.equals(_Username2);
        if (!eq) { return false; }
        
        String _Password = this.getPassword();
        String _Password2 = that.getPassword();
        eq = (_Password == null) ? (_Password2 == null) : _Password.equals(_Password2);
        if (!eq) { return false; }
        
        String _Token = this.getToken();
        String _Token2 = that.getToken();
        eq = (_Token == null) ? (_Token2 == null) : _Token.equals(_Token2);
        if (!eq) { return false; }
        
        String _NodeList = this.getNodeList();
        String _NodeList2 = that.getNodeList();
        eq = (_NodeList == null) ? (_NodeList2 == null) : _NodeList.equals(_NodeList2);
        if (!eq) { return false; }
        
        String _Salt = this.getSalt();
        String _Salt2 = that.getSalt();
        eq = (_Salt == null) ? (_Salt2 == null) : _Salt.equals(_Salt2);
        if (!eq) { return false; }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same five fields equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[] {getUsername(), getPassword(), getToken(), getNodeList(), getSalt()});
    }
    
    /**
     * Lists all five fields with a trailing comma after each, ending in ",}", and null strings
     * print as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("User").append("{");
        b.append("Username:").append(getUsername()).append(",");
        b.append("Password:").append(getPassword()).append(",");
        b.append("Token:").append(getToken()).append(",");
        b.append("NodeList:").append(getNodeList()).append(",");
        b.append("Salt:").append(getSalt()).append(",");
        return b.append("}").toString();
    }
    
}
