// Stands in for the P2P tunnel library's JNI entry points (com.peergine.tunnel.android.pgJniTunnel),
// the members the app calls. Start "logs in" at once; ConnectAdd listens on the local client address
// and forwards each TCP connection to the peer, whose NAS address the setting dratanex.tunnel.peer
// gives: "host:port" for every peer id, or "id=host:port,id2=host:port" for each peer id (the app's
// peer id is the NAS's SN); without the setting, the listen address the app names. The peer is
// reported as reached through a TCP forward (type 16) while it accepts connections.
package com.peergine.tunnel.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class pgJniTunnel {

    public static class OutStatus {
        public int iStatus;
    }

    public static class OutVersion {
        public String sVersion = "";
    }

    public static class OutClientAddr {
        public String sClientAddr = "";
    }

    public static class OutConnectInfo {
        public String sPeerID = "";
        public int iType;
        public int iEncrypt;
        public String sListenAddr = "";
        public String sClientAddr = "";
    }

    public static class OutPeerInfo {
        public String sPeerID = "";
        public int iType;
        public String sAddrLocal = "";
        public String sAddrRemote = "";
        public String sTunnelLocal = "";
        public String sTunnelRemote = "";
        public String sPrivateRemote = "";
    }

    static final int OK = 0, ERR_NOT_RUNNING = 1, ERR_BAD_ADDR = 2, ERR_NOT_FOUND = 6, ERR_IN_USE = 8, ERR_PEER_OFFLINE = 13;
    static final int TYPE_TCP_FORWARD = 16;

    /** One forward from a local listening socket to the peer. */
    static final class Connect {
        final String peerId;
        final String listenAddr;
        final String clientAddr;
        final ServerSocket server;
        final InetSocketAddress peer;

        Connect(String peerId, String listenAddr, String clientAddr, ServerSocket server, InetSocketAddress peer) {
            this.peerId = peerId;
            this.listenAddr = listenAddr;
            this.clientAddr = clientAddr;
            this.server = server;
            this.peer = peer;
        }
    }

    private static final List<Connect> connects = new ArrayList<>();
    private static boolean running;

    /**
     * Only checks that the parameter is non-empty and does not apply it, whereas the native
     * library takes its configuration from this call.
     */
    public static synchronized int SetCfgParam(String sCfgParam) {
        return sCfgParam == null || sCfgParam.isEmpty() ? ERR_BAD_ADDR : OK;
    }

    /**
     * sCfgPath and sSysInfo are ignored and the tunnel counts as running at once, without
     * contacting any server, unlike the native Start, which brings the tunnel up from the given
     * configuration.
     */
    public static synchronized int Start(String sCfgPath, String sSysInfo) {
        running = true;
        return OK;
    }

    public static synchronized void Stop() {
        for (Connect c : connects) {
            close(c);
        }
        connects.clear();
        running = false;
    }

    public static synchronized int StatusGet(int iIndex, OutStatus out) {
        out.iStatus = running ? 0 : 1;
        return OK;
    }

    public static int VersionGet(OutVersion out) {
        // A fixed string, where the native library reports its own version.
        out.sVersion = "tunnel stand-in 1.0";
        return OK;
    }

    /**
     * iCmd and sParam are ignored: any command succeeds while running, whereas the native library
     * carries out the command.
     */
    public static synchronized int Control(int iCmd, String sParam) {
        return running ? OK : ERR_NOT_RUNNING;
    }

    public static synchronized int ConnectAdd(String sReq, String sPeerID, int iType, int iEncrypt, String sListenAddr,
                                              String sClientAddr, OutClientAddr out) {
        if (!running) {
            return ERR_NOT_RUNNING;
        }
        InetSocketAddress local = address(sClientAddr);
        InetSocketAddress peer = peer(sPeerID, sListenAddr);
        if (local == null || peer == null) {
            return ERR_BAD_ADDR;
        }
        Connect old = find(sPeerID, sListenAddr);
        if (old != null && old.clientAddr.equals(sClientAddr)) {
            out.sClientAddr = old.clientAddr;
            return OK;
        }
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(local);
            String bound = local.getHostString() + ":" + server.getLocalPort();
            Connect c = new Connect(sPeerID, sListenAddr, bound, server, peer);
            if (old != null) {
                close(old);
                connects.remove(old);
            }
            connects.add(c);
            Thread t = new Thread(() -> accept(c), "tunnel " + bound);
            t.setDaemon(true);
            t.start();
            out.sClientAddr = bound;
            return OK;
        } catch (IOException e) {
            return ERR_IN_USE;
        }
    }

    public static synchronized int ConnectQuery(String sPeerID, int iType, int iEncrypt, String sListenAddr, OutClientAddr out) {
        if (!running) {
            return ERR_NOT_RUNNING;
        }
        Connect c = find(sPeerID, sListenAddr);
        if (c == null) {
            return ERR_NOT_FOUND;
        }
        out.sClientAddr = c.clientAddr;
        return OK;
    }

    public static synchronized int ConnectDelete(String sReq, String sPeerID, int iType, int iEncrypt, String sListenAddr, String sClientAddr) {
        if (!running) {
            return ERR_NOT_RUNNING;
        }
        Connect c = find(sPeerID, sListenAddr);
        if (c == null || !c.clientAddr.equals(sClientAddr)) {
            return ERR_NOT_FOUND;
        }
        close(c);
        connects.remove(c);
        return OK;
    }

    public static synchronized int ConnectLocalDelete(String sReq, String sClientAddr) {
        for (Connect c : connects) {
            if (c.clientAddr.equals(sClientAddr)) {
                close(c);
                connects.remove(c);
                return OK;
            }
        }
        return ERR_NOT_FOUND;
    }

    public static synchronized int ConnectEnum(int iIndex, OutConnectInfo out) {
        if (iIndex < 0 || iIndex >= connects.size()) {
            return ERR_NOT_FOUND;
        }
        Connect c = connects.get(iIndex);
        out.sPeerID = c.peerId;
        out.iType = 0;
        out.iEncrypt = 0;
        out.sListenAddr = c.listenAddr;
        out.sClientAddr = c.clientAddr;
        return OK;
    }

    /** The peer is reported while it accepts TCP connections at its address. */
    public static int PeerInfoGet(String sPeerID, OutPeerInfo out) {
        InetSocketAddress peer;
        synchronized (pgJniTunnel.class) {
            if (!running) {
                return ERR_NOT_RUNNING;
            }
            peer = peer(sPeerID, "127.0.0.1:9999");
        }
        if (peer == null) {
            return ERR_PEER_OFFLINE;
        }
        try (Socket s = new Socket()) {
            s.connect(peer, 1000);
            String remote = peer.getHostString() + ":" + peer.getPort();
            out.sPeerID = sPeerID;
            out.iType = TYPE_TCP_FORWARD;
            out.sAddrLocal = s.getLocalAddress().getHostAddress() + ":" + s.getLocalPort();
            out.sAddrRemote = remote;
            out.sTunnelLocal = out.sAddrLocal;
            out.sTunnelRemote = remote;
            out.sPrivateRemote = remote;
            return OK;
        } catch (IOException e) {
            return ERR_PEER_OFFLINE;
        }
    }

    private static Connect find(String peerId, String listenAddr) {
        for (Connect c : connects) {
            if (c.peerId.equals(peerId) && c.listenAddr.equals(listenAddr)) {
                return c;
            }
        }
        return null;
    }

    /** The NAS address of a peer id in the setting dratanex.tunnel.peer; null for a peer it does not name. */
    private static InetSocketAddress peer(String peerId, String fallback) {
        String setting = System.getProperty("dratanex.tunnel.peer");
        if (setting == null) {
            return address(fallback);
        }
        for (String entry : setting.split(",")) {
            int eq = entry.indexOf('=');
            if (eq < 0 || entry.substring(0, eq).trim().equals(peerId)) {
                return address(entry.substring(eq + 1).trim());
            }
        }
        return null;
    }

    private static InetSocketAddress address(String hostPort) {
        if (hostPort == null) {
            return null;
        }
        int colon = hostPort.lastIndexOf(':');
        try {
            String host = colon < 0 ? hostPort : hostPort.substring(0, colon);
            int port = colon < 0 || colon == hostPort.length() - 1 ? 0 : Integer.parseInt(hostPort.substring(colon + 1));
            return new InetSocketAddress(InetAddress.getByName(host.isEmpty() ? "127.0.0.1" : host), port);
        } catch (Exception e) {
            return null;
        }
    }

    private static void close(Connect c) {
        try {
            c.server.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void accept(Connect c) {
        while (!c.server.isClosed()) {
            try {
                Socket in = c.server.accept();
                Socket out = new Socket();
                try {
                    out.connect(c.peer, 5000);
                } catch (IOException e) {
                    in.close();
                    continue;
                }
                java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger(2);
                pump(in, out, open);
                pump(out, in, open);
            } catch (IOException e) {
                // the listening socket was closed
            }
        }
    }

    /** Copies one direction; the pair of sockets is closed when both directions have ended. */
    private static void pump(Socket from, Socket to, java.util.concurrent.atomic.AtomicInteger open) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[65536];
            try {
                InputStream is = from.getInputStream();
                OutputStream os = to.getOutputStream();
                int n;
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    os.flush();
                }
                to.shutdownOutput();
            } catch (IOException e) {
                open.set(1); // a broken side ends both directions
            } finally {
                if (open.decrementAndGet() == 0) {
                    try {
                        from.close();
                        to.close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            }
        }, "tunnel pump");
        t.setDaemon(true);
        t.start();
    }
}
