// Stands in for the NAS's UDP discovery service (port 60000 on a real LAN, here the address in
// dratanex.discovery.host/port). A request is a 2-byte type 0x0064, a 2-byte length and ASCII
// "SN=<sn>&MAC=<mac>" (UpdSinglePortRunnable); an empty SN and MAC ask every NAS. The NAS answers
// with the same 4-byte header and "SN=..&MAC=..&IP=..&PORT=..&NAME=..&MODEL=..&ACTIVE=..", each value
// URL-encoded. A request naming its MAC, or a wake-on-LAN packet (6 x 0xFF, then the MAC 16 times),
// turns a shut-down NAS on again.
package com.dratanex.stub.nas;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiscoveryResponder {

    public static final int TYPE_FIND = 0x0064;

    private final NasServer nas;
    private DatagramSocket socket;
    private Thread thread;

    public DiscoveryResponder(NasServer nas) {
        this.nas = nas;
    }

    public DiscoveryResponder start(String host, int port) throws Exception {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
        thread = new Thread(this::loop, "discovery stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        if (socket != null) {
            socket.close();
        }
    }

    private void loop() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] reply = answer(java.util.Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength()));
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                }
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The reply to one packet, or null when there is none. */
    byte[] answer(byte[] in) {
        if (isWake(in)) {
            nas.wake();
            return null;
        }
        if (in.length < 4 || ((in[0] & 0xff) << 8 | (in[1] & 0xff)) != TYPE_FIND) {
            return null;
        }
        int len = Math.min(in.length - 4, (in[2] & 0xff) << 8 | (in[3] & 0xff));
        Map<String, String> ask = parse(new String(in, 4, len, StandardCharsets.US_ASCII));
        String sn = ask.getOrDefault("SN", ""), mac = ask.getOrDefault("MAC", "");
        if (!sn.isEmpty() && !sn.equalsIgnoreCase(nas.sn) || !mac.isEmpty() && !norm(mac).equals(norm(nas.mac))) {
            return null;
        }
        if (!mac.isEmpty()) {
            nas.wake(); // a request naming this NAS's MAC also powers it on
        }
        if (!nas.poweredOn) {
            return null;
        }
        String text = "SN=" + enc(nas.sn) + "&MAC=" + enc(nas.mac) + "&IP=" + nas.host() + "&PORT=" + nas.port()
                + "&NAME=" + enc(nas.name) + "&MODEL=" + enc(nas.model) + "&ACTIVE=" + (nas.isActive() ? 1 : 0);
        byte[] body = text.getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[body.length + 4];
        out[0] = (byte) (TYPE_FIND >> 8);
        out[1] = (byte) TYPE_FIND;
        out[2] = (byte) (body.length >> 8);
        out[3] = (byte) body.length;
        System.arraycopy(body, 0, out, 4, body.length);
        return out;
    }

    private boolean isWake(byte[] in) {
        if (in.length < 102) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if ((in[i] & 0xff) != 0xff) {
                return false;
            }
        }
        StringBuilder mac = new StringBuilder();
        for (int i = 6; i < 12; i++) {
            mac.append(String.format("%02x", in[i]));
        }
        return mac.toString().equals(norm(nas.mac));
    }

    static Map<String, String> parse(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : text.trim().split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                m.put(kv.substring(0, eq).trim().toUpperCase(), kv.substring(eq + 1).trim());
            }
        }
        return m;
    }

    private static String enc(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String norm(String mac) {
        return mac.replace(":", "").replace("-", "").toLowerCase();
    }
}
