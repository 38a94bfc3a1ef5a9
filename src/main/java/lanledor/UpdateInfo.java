/*
 * Java proxy over a Go value object reached through go.Seq, holding only a registered reference
 * number while every field is read and written by native calls. equals, hashCode and toString read
 * all seven fields through those getters, so they depend on the Go-side state at the time of the
 * call.
 */
package lanledor;

import go.Seq;

import java.util.Arrays;

/**
 * Loading the class runs Lanledor.touch() in the static initializer before any constructor or
 * native method here can run.
 */
public final class UpdateInfo implements Seq.Proxy {
    static { Lanledor.touch(); }
    
    private final int refnum;
    
    /**
     * Adds one Go-side reference for this number through Seq and returns the same number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private wrapper for an existing Go object; the public constructor below instead asks
     * __New for a fresh one.
     */
    UpdateInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public UpdateInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native boolean getIsForce();
    public final native void setIsForce(boolean v);
    
    public final native String getUrl();
    public final native void setUrl(String v);
    
    public final native long getVersion();
    public final native void setVersion(long v);
    
    public final native String getSize();
    public final native void setSize(String v);
    
    public final native String getUpdateDesc();
    public final native void setUpdateDesc(String v);
    
    public final native boolean getSuccess();
    public final native void setSuccess(boolean v);
    
    public final native String getVersionName();
    public final native void setVersionName(String v);
    
    /**
     * Equality is by field values, checked in declaration order, with the first mismatch returning
     * false and skipping the remaining native reads.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo that = (UpdateInfo)o;
        boolean eq;
        boolean _IsForce = this.getIsForce();
        boolean _IsForce2 = that.getIsForce();
        // 1231 and 1237 are the hashes Boolean uses for true and false, so the ints match only
        // when both booleans match.
        eq = (_IsForce ? 1231 : 1237) == (_IsForce2 ? 1231 : 1237);
        if (!eq) { return false; }
        
        String _Url = this.getUrl();
        String _Url2 = that.getUrl();
        // A null Url equals only another null Url.
        eq = (_Url == null) ? (_Url2 == null) : _Url.equals(_Url2);
        if (!eq) { return false; }
        
        long _Version = this.getVersion();
        long _Version2 = that.getVersion();
        eq = _Version == _Version2;
        if (!eq) { return false; }
        
        String _Size = this.getSize();
        String _Size2 = that.getSize();
        eq = (_Size == null) ? (_Size2 == null) : _Size.equals(_Size2);
        if (!eq) { return false; }
        
        String _UpdateDesc = this.getUpdateDesc();
        String _UpdateDesc2 = that.getUpdateDesc();
        eq = (_UpdateDesc == null) ? (_UpdateDesc2 == null) : _UpdateDesc.equals(_UpdateDesc2);
        if (!eq) { return false; }
        
        boolean _Success = this.getSuccess();
        boolean _Success2 = that.getSuccess();
        eq = (_Success ? 1231 : 1237) == (_Success2 ? 1231 : 1237);
        if (!eq) { return false; }
        
        String _VersionName = this.getVersionName();
        String _VersionName2 = that.getVersionName();
        eq = (_VersionName == null) ? (_VersionName2 == null) : _VersionName.equals(_VersionName2);
        if (!eq) { return false; }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike; for example, IsForce
        // true contributes 1231.
        return Arrays.hashCode(new Object[] {getIsForce(), getUrl(), getVersion(), getSize(), getUpdateDesc(), getSuccess(), getVersionName()});
    }
    
    /**
     * Each field ends with a comma, the last one too, so the text ends in ",}" and null strings
     * appear as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UpdateInfo").append("{");
        b.append("IsForce:").append(getIsForce()).append(",");
        b.append("Url:").append(getUrl()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Size:").append(getSize()).append(",");
        b.append("UpdateDesc:").append(getUpdateDesc()).append(",");
        b.append("Success:").append(getSuccess()).append(",");
        b.append("VersionName:").append(getVersionName()).append(",");
        return b.append("}").toString();
    }
    
}
