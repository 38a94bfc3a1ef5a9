// The phone's side of VpnService.Builder (Robolectric gives no VPN interface): it keeps what the
// service asked for, prints it, and hands back a pipe as the interface, as a device hands back its TUN.
package stubs;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** What the last established interface was built with. */
    public static List<String> last = new ArrayList<>();
    private final List<String> asked = new ArrayList<>();

    @Implementation protected VpnService.Builder setSession(String s) { asked.add("session " + s); return self(); }
    @Implementation protected VpnService.Builder setMtu(int m) { asked.add("mtu " + m); return self(); }
    @Implementation protected VpnService.Builder addAddress(String a, int p) { asked.add("address " + a + "/" + p); return self(); }
    @Implementation protected VpnService.Builder addRoute(String a, int p) { asked.add("route " + a + "/" + p); return self(); }
    @Implementation protected VpnService.Builder addAllowedApplication(String p) { asked.add("allowed " + p); return self(); }
    @Implementation protected VpnService.Builder addDisallowedApplication(String p) { asked.add("disallowed " + p); return self(); }

    @Implementation protected ParcelFileDescriptor establish() throws IOException {
        last = new ArrayList<>(asked);
        System.out.println("  vpn " + String.join(", ", asked));
        return ParcelFileDescriptor.createPipe()[0];
    }

    @org.robolectric.annotation.RealObject private VpnService.Builder real;

    private VpnService.Builder self() { return real; }
}
