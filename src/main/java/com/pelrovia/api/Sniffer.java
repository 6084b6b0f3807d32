/*
 * Sends a device number and key as a stream of UDP packets whose destination addresses carry the
 * data, and reports devices that answer. startSniffer stores the pair, picks a session id and
 * starts SnifferThread, which loops until stopSniffer. Each loop encodes every length and
 * character as one address 224.header.value.checksum and hands it to udpClient with a zero-filled
 * payload. RecvThread listens on UDP port 6001 and passes each packet to mHandler, which gives the
 * sender's IP to the EventListener.
 */
package com.pelrovia.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Random;

public class Sniffer {

	/**
	 * Created lazily by getInstance and never reassigned afterwards, so the listener, threads and
	 * session id carry over between start and stop cycles.
	 */
	private static Sniffer instance = null;
	
	public interface Callback {
		public void onFinish();
	}
	
	public interface EventListener {
		public void onDeviceOnline(String did);
	}
	
	/**
	 * One mutable frame, reused by SnifferThread for every packet it encodes.
	 */
	class SendData {
		public byte type;
		public byte index;
		public byte header;
		public byte value;
		public byte checksum;
		
		public String getData() {
			byte[] verify = {(byte) 224, header, value, checksum};
			String result = null;
			
			try {
				InetAddress address = InetAddress.getByAddress(verify);
				result = address.toString();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
			
			// toString of an address built without a host name is "/a.b.c.d", so the first
			// character is dropped.
			return result.substring(1);
		}
	}
	
	public static String getVersion() {
		return "V1.1";
	}

	private SendData sendData = new SendData();
	private EventListener listener;
	private String deviceNum;
	private String deviceKey;
	private UDPClient udpClient;
	/**
	 * Read by the sniffer loop before each pass; setting it true ends the loop only after the
	 * current pass.
	 */
	private volatile Boolean stopped;
	private SnifferThread snifferThread;
	private RecvThread recvThread;
	private static String TAG = "Sniffer";
	int sessionId;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);  
			switch (msg.what) {
			case 0://SNIFF_RESULT
				break;

			case 1://RECV_RESULT
				DatagramPacket dp = (DatagramPacket) msg.obj;
				// getAddress().toString() starts with "/", which is removed to leave the bare IP.
				String ipAddr = dp.getAddress().toString().substring(1);
				if (listener != null) {
					listener.onDeviceOnline(ipAddr);
				}
				break;
			}// End of switch
		}// End of handleMessage
	};
	
	/**
	 * Mixed into every checksum as header ^ value ^ xorKey.
	 */
	private static char xorKey = 119;
	/**
	 * Each length frame is sent this many times; character frames are sent once per pass.
	 */
	private static int sendCount = 5;
	private static int sendPort = 8000;

	private Sniffer() {
		udpClient = UDPClient.getInstance();
		recvThread = new RecvThread();
	}
	
	public static Sniffer getInstance() {
		if (instance == null) {
			instance = new Sniffer();
		}
		return instance;
	}
	
	public void setListener(EventListener listener) {
		this.listener = listener;
	}
	
	public void startSniffer(String did, String key) {
		if (did == null) {
			return;
		}
		if (key == null) {
			key = "";
		}
		deviceNum = did;
		deviceKey = key;
		// The session id is carried only by the payload length of the type-0 frame, e.g. a random
		// value of 123 gives 1 + 123 % 50 = 24 and a 64-byte payload.
		sessionId = 1 + (Math.abs(new Random().nextInt()) % 50);
		
		if (snifferThread == null) {
			snifferThread = new SnifferThread();
		}
		// A Thread can be started only once, so a finished one is replaced. A running one is logged
		// and kept running.
		switch (snifferThread.getState()) {
			case NEW:
				stopped = false;
				snifferThread.start();
				break;
			case TERMINATED:
				snifferThread = new SnifferThread();
				stopped = false;
				snifferThread.start();
				break;
			default:
				Log.e(TAG, "The sniffing thread is in state " + snifferThread.getState().toString());
				stopped = false;
				break;
		}
		
		// A receiver that is still alive is kept, and running is set back to true in case
		// stopSniffer was called but its loop has not yet exited.
		switch (recvThread.getState()) {
			case NEW:
				break;
			case TERMINATED:
				recvThread = new RecvThread();
				break;
			default:
				Log.e(TAG, "The recving thread is in state " + recvThread.getState().toString());
				recvThread.running = true;
				return;
		}
		recvThread.start();
		
	}
	
	/**
	 * The receiver notices running = false within its one-second receive timeout.
	 */
	public void stopSniffer() {
		stopped = true;
		recvThread.stopp();
	}
	
	class SnifferThread extends Thread {
		
		public void run() {
			// The index has five bits (0 to 31), so each string may hold at most 32 characters.
			if (deviceNum == null || deviceKey == null ||
					deviceNum.length() > 32 || deviceKey.length() > 32) { 
				return;
			}
			
			while (!stopped) {
				String num = deviceNum;
				String key = deviceKey;
				// broadcast the device number length
				sendData.type = 0x0;
				sendData.index = 0x0;
				// Type goes in the top three bits and index in the low five, e.g. type 1, index 3
				// gives 0x23 = 35.
				sendData.header = (byte) (((sendData.type << 5) & 0xe0) | (sendData.index & 0x1f));
				sendData.value = (byte) (num.length());
				// E.g. header 35 and value 'A' (65) give 35 ^ 65 = 98, then 98 ^ 119 = 21.
				sendData.checksum = (byte) (sendData.header ^ sendData.value ^ xorKey);
				sendData.getData();
				
				// The payload is all zero bytes; only its length matters.
				byte[] bytes = new byte[40 + sessionId];
				// frame length carries the session id
				String sendData_frame = new String(bytes);
				
				for (int i = 0; i < sendCount; i++) {
					udpClient.send(sendData_frame, sendData.getData(), sendPort);
				}
				
				// broadcast deviceId in a certain dummy ip layer
				sendData.type = 0x1;
				// One frame per character, its position in the index bits.
				for (int i = 0; i < num.length(); i++) {
					sendData.index = (byte) i;
					sendData.header = (byte) (((sendData.type << 5) & 0xe0)
							| (sendData.index & 0x1f));
					sendData.value = (byte) (num.charAt(i));
					sendData.checksum = (byte) (sendData.header ^ sendData.value ^ xorKey);
					sendData.getData();
					
					byte[] deviceIdByte = new byte[40];
					String deviceIdStr = new String(deviceIdByte);
					udpClient.send(deviceIdStr, sendData.getData(), sendPort);
				}
			
				// broadcast the key length
				sendData.type = 0x2;
				sendData.index = 0x0;
				sendData.header = (byte) (((sendData.type << 5) & 0xe0)
						| (sendData.index & 0x1f));
				sendData.value = (byte)  (key.length());
				sendData.checksum = (byte) (sendData.header ^ sendData.value ^ xorKey);
				sendData.getData();
				
				byte[] bytes2 = new byte[40];
				String sendData_frame2 = new String(bytes2);
				
				for (int i = 0; i < sendCount; i++) {
					udpClient.send(sendData_frame2, sendData.getData(), sendPort);
				}

				// broadcast the encryption key
				sendData.type = 0x3;
				for (int i = 0; i < key.length(); i++) {
					sendData.index = (byte) i;
					sendData.header = (byte) (((sendData.type << 5) & 0xe0)
							| (sendData.index & 0x1f));
					sendData.value = (byte) (key.charAt(i));
					sendData.checksum = (byte) (sendData.header ^ sendData.value ^ xorKey);
					sendData.getData();
					
					byte[] deviceIdByte = new byte[40];
					String deviceIdStr = new String(deviceIdByte);
					udpClient.send(deviceIdStr, sendData.getData(), sendPort);
				}

				try {
					// Short pause between full passes.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};// End snifference device periodically
		}// End of Run()
	}
	
	class RecvThread extends Thread {
	    private DatagramSocket socket;
	    private volatile boolean running;
		
		public RecvThread() {
			super();
		}

		@Override
		public void run() {
			// One buffer is reused for every receive.
			byte[] buffer = new byte[1024];
			while (running) {
				try {
					DatagramPacket packet = new DatagramPacket(buffer,
							buffer.length);
					// Blocks for at most 1000 ms; the timeout loops back so the running flag is
					// checked again.
					socket.receive(packet);
					if (listener != null) {
						Message msg = mHandler.obtainMessage(1, packet);
						mHandler.sendMessage(msg);
					}
				} catch (SocketTimeoutException e) {
					continue;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The socket is closed and cleared so the next start() opens a fresh one.
			if (socket != null) {
				socket.close();
				socket = null;
			}
		}//End of Run()
		
		/**
		 * Opens port 6001 before the thread runs; if that fails the thread is never started and
		 * its state stays NEW.
		 */
		public void start() {
			this.running = true;
			if (this.socket == null) {
				try {
					this.socket = new DatagramSocket(6001);
					socket.setSoTimeout(1000);
				} catch (SocketException e) {
					Log.e(TAG, e.getMessage());
					e.printStackTrace();
					return;
				}
			}
			super.start(); 
		}//End of Start()
		
		public void stopp() {
			this.running = false;
		}
		
	}
}// End of class Sniffer
