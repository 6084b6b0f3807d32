package com.pelrovia.api;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Singleton that sends Sniffer's frames as UDP datagrams from one socket.
 */
public class UDPClient {

	private static UDPClient instance = null;
	private static String TAG = "UDPClient";
	private DatagramSocket socket;

	private UDPClient() {
	}

	public static synchronized UDPClient getInstance() {
		if (instance == null) {
			instance = new UDPClient();
		}
		return instance;
	}

	/**
	 * Sends the bytes of data to host:port. Failures are only logged, so one lost frame does not
	 * stop the sending loop.
	 */
	public synchronized void send(String data, String host, int port) {
		try {
			if (socket == null) {
				socket = new DatagramSocket();
			}
			byte[] bytes = data.getBytes();
			socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), port));
		} catch (SocketException e) {
			Log.e(TAG, "" + e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, "" + e.getMessage());
		}
	}
}
