// Stand-in for gomobile's go.Seq (the bridge to the Go runtime, which cannot be had here): with no
// Go side holding values, references need no counting, so these calls only keep the proxy's contract.
package go;

public abstract class Seq {
    public interface Proxy {
        int incRefnum();
    }

    public static void incGoRef(int refnum, Proxy p) {}

    public static void trackGoRef(int refnum, Proxy p) {}
}
