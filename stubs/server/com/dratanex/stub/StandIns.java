// Starts and stops every stand-in server on this machine's loopback (the cloud account server, the
// NAS device with its UDP discovery responder, the cloud drive REST API) on free ports, and points
// the app's settings at them: dratanex.cloud.url, dratanex.discovery.host, dratanex.discovery.port,
// dratanex.tunnel.peer (the NAS's SN = its address), dratanex.drive.url. The NAS serves the folder in dratanex.nas.root, or a
// new temporary folder.
package com.dratanex.stub;

import com.dratanex.stub.cloud.CloudServer;
import com.dratanex.stub.drive.DriveServer;
import com.dratanex.stub.nas.DiscoveryResponder;
import com.dratanex.stub.nas.NasServer;

import java.io.File;
import java.nio.file.Files;

public final class StandIns {

    public static final String CLOUD_HOST = "127.0.0.1";
    /** The NAS is not on 127.0.0.1: the app takes that address for the P2P tunnel. */
    public static final String NAS_HOST = "127.0.0.2";
    public static final String NAS_SN = "NAS0000001";
    public static final String NAS_MAC = "02:11:22:33:44:55";

    private static CloudServer cloud;
    private static NasServer nas;
    private static DiscoveryResponder discovery;
    private static DriveServer drive;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (cloud != null) {
            return;
        }
        String rootProp = System.getProperty("dratanex.nas.root");
        File root = rootProp != null ? new File(rootProp) : Files.createTempDirectory("nas-stand-in").toFile();
        cloud = new CloudServer().start(CLOUD_HOST, 0);
        nas = new NasServer(root, NAS_SN, NAS_MAC);
        nas.setBindListener(cloud::bindDevice);
        nas.setCodeChecker(cloud::verifySmsCode);
        nas.setPowerListener(cloud::deviceOnline);
        drive = new DriveServer().start(CLOUD_HOST, 0);
        nas.setDriveLink(new NasServer.DriveLink() {
            @Override
            public com.alibaba.fastjson.JSONObject get(String token, String path) {
                return drive.get(token, path);
            }

            @Override
            public byte[] read(String token, String path) {
                return drive.read(token, path);
            }

            @Override
            public void put(String token, String path, boolean dir, byte[] data) {
                drive.put(token, path, dir, data);
            }

            @Override
            public com.alibaba.fastjson.JSONObject user(String token) {
                return drive.user(token);
            }
        });
        nas.start(NAS_HOST, 0);
        discovery = new DiscoveryResponder(nas).start(NAS_HOST, 0);
        System.setProperty("dratanex.cloud.url", cloud.url() + "/");
        System.setProperty("dratanex.discovery.host", NAS_HOST);
        System.setProperty("dratanex.discovery.port", String.valueOf(discovery.port()));
        System.setProperty("dratanex.tunnel.peer", NAS_SN + "=" + NAS_HOST + ":" + nas.port());
        System.setProperty("dratanex.drive.url", drive.url());
        System.out.println("[stand-ins] cloud " + cloud.url() + ", NAS " + nas.url() + " (folder " + root + "), discovery "
                + NAS_HOST + ":" + discovery.port() + ", drive " + drive.url());
    }

    public static synchronized void stop() {
        if (cloud == null) {
            return;
        }
        discovery.stop();
        nas.stop();
        cloud.stop();
        drive.stop();
        cloud = null;
        nas = null;
        discovery = null;
        drive = null;
    }

    public static CloudServer cloud() {
        return cloud;
    }

    public static NasServer nas() {
        return nas;
    }

    public static DriveServer drive() {
        return drive;
    }

    /** Runs the stand-ins on their own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
