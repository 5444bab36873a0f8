/*
 * Sends one UDP discovery request and then keeps listening on the same socket, passing each reply
 * as trimmed text to the callback. When both sn and mac are empty the fixed default request is
 * sent; otherwise getRequest builds one from them. The destination host and port come from system
 * properties, falling back to the broadcast address and SERVER_PORT. run blocks in the receive
 * loop until setThreadDisable(true) sets the flag and closes the socket. sn, mac and the callback
 * should be set before run starts, because the request is built only once.
 */
package com.dratanex.nas.udp;

import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UpdSinglePortRunnable implements Runnable {
    private static final String TAG = "UDP";
    /**
     * Hex text of the request sent when neither sn nor mac is set.
     */
    private static final String FIND_DEVICE_REQUEST = "00640008534e3d264d41433d";
    private static final int SERVER_PORT = 60000;
    /**
     * Volatile because setThreadDisable is called from another thread while the receive loop reads
     * this flag between receives.
     */
    private volatile boolean threadDisable;
    private DatagramSocket datagramSocket;
    private WifiManager.MulticastLock lock;
    private UdpMessageCallBack mCallBack;
    private String mac;
    private String sn;

    public UpdSinglePortRunnable(WifiManager wm) {
        threadDisable = false;
        mac = "";
        sn = "";
        lock = wm.createMulticastLock("Udp_Wifi_Single");
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public UdpMessageCallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(UdpMessageCallBack callBack) {
        this.mCallBack = callBack;
    }

    public boolean isThreadDisable() {
        return threadDisable;
    }

    /**
     * Closing the socket makes a blocked receive throw; the loop catches that, rechecks the flag
     * and exits. Setting false later restarts nothing, since the socket is created only at the
     * start of run.
     */
    public void setThreadDisable(boolean threadDisable) {
        this.threadDisable = threadDisable;
        try {
            if (datagramSocket != null && !datagramSocket.isClosed()) {
                datagramSocket.close();
                datagramSocket.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {  // 需要写发送和监听都放
        sendAndListen();
    }

    private void sendAndListen() {
        if (threadDisable) {
            return;
        }
        Log.d(TAG, "sendAndListen():");
        try {
            datagramSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        InetAddress broadcastAddress = null;
        try {
            broadcastAddress = InetAddress.getByName(System.getProperty("dratanex.discovery.host", "255.255.255.255"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        String FIND_DEVICE_REQUEST = "";
        // The request is chosen once per run, so sn or mac changed after run has started are not
        // sent.
        if (TextUtils.isEmpty(sn) && TextUtils.isEmpty(mac)) {
            FIND_DEVICE_REQUEST = this.FIND_DEVICE_REQUEST;
        } else {
            FIND_DEVICE_REQUEST = getRequest(sn, mac);
        }
        byte[] bytes = HexConvert.hexStringToBytes(FIND_DEVICE_REQUEST);
        int msg_length = new String(bytes).length();
        // Integer.getInteger returns SERVER_PORT when the property is absent or is not a valid
        // integer.
        DatagramPacket discoveryPacket = new DatagramPacket(bytes, msg_length, broadcastAddress, Integer.getInteger("dratanex.discovery.port", SERVER_PORT));
        try {
            datagramSocket.send(discoveryPacket);
            Log.d(TAG, "已发送：" + FIND_DEVICE_REQUEST);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // 开始监听
            byte[] buf = new byte[1024];
            datagramSocket.setBroadcast(true);
            DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
            long ms = System.currentTimeMillis();
            while (!threadDisable) {
                try {
                    Log.d(TAG, "准备接受");
                    // The lock is held only while waiting in receive; the finally releases it even
                    // when receive throws.
                    lock.acquire();
                    datagramSocket.receive(receivePacket);
                    // Offset and length limit decoding to the current datagram because buf is
                    // reused; replies longer than 1024 bytes are cut to the buffer size.
                    String strReceive = new String(receivePacket.getData(), receivePacket.getOffset(),
                            receivePacket.getLength()).trim();
                    Log.d(TAG, receivePacket.getAddress().getHostAddress().toString() + ":" + strReceive);
                    if (this.mCallBack != null) {
                        mCallBack.onMessage(strReceive);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.release();
                }
            }
            long us = System.currentTimeMillis();
            Log.d(TAG, "结束循环: " + (us - ms) + "ms");
        } catch (SocketException e) {
            e.printStackTrace();
        } finally {
            datagramSocket.close();
        }
    }

    /**
     * Concatenates type, length and payload as hex. For sn "A1" and mac "B2" the text
     * "SN=A1&MAC=B2" has 12 characters, giving "0064" + "000c" + the hex of that text.
     */
    private String getRequest(String sn, String mac) {
        String format = "";
        String FIND_DEVICE_REQUEST = "";
        format = "SN=" + sn + "&MAC=" + mac;
        Log.d(TAG, "format：" + format);
        int length = format.length();
        String typeRequest = toHexStringWithByteLimit(0x64, 2);
        String lengthRequest = toHexStringWithByteLimit(length, 2);
        String formatRequest = HexConvert.convertStringToHex(format);
        FIND_DEVICE_REQUEST = typeRequest + lengthRequest + formatRequest;
        return FIND_DEVICE_REQUEST;
    }

    /**
     * Left-pads with zeros to byteLimit * 2 digits, so 12 with limit 2 gives "c" and then "000c";
     * a value needing more digits is returned unpadded and untruncated.
     */
    private String toHexStringWithByteLimit(int intNumber, int byteLimit) {
        String strHex = Integer.toHexString(intNumber);
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < byteLimit * 2 - strHex.length(); i++) {
            strBuilder.append("0");
        }
        strBuilder.append(strHex);
        return strBuilder.toString();
    }
}
