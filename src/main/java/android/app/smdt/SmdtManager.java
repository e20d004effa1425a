/*
 * Gives apps one object for board hardware and system features, reached along three paths. Static
 * native methods drive GPIO, relays, watchdog, EEPROM, PWM and similar hardware, and the
 * smdt-prefixed instance methods wrap them, mostly catching exceptions and returning -1. Binder
 * calls go through mService, the "smdt" system service, where a RemoteException is logged and
 * turned into null, -1 or no action. The rest uses Android framework services, Settings, system
 * properties and sysfs files read through a shell. Build an instance with a Context-taking
 * constructor, or through create, before calling anything that reads mContext.
 */
package android.app.smdt;

import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IEthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.NetworkUtils;
import android.net.StaticIpConfiguration;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.storage.DiskInfo;
import android.os.storage.IMountService;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class SmdtManager {
    public static final String TAG = "SmdtManager";
    private Context mContext;
    /**
     * Binder proxy for the "smdt" service; it stays null when the service lookup returns null, and
     * create relies on that to reject the instance.
     */
    ISmdtManager mService;
    private SmdtManager smdtManager;
    /**
     * Ethernet binder proxy and manager created on first use by smdtGetEthernetState, then reused
     * by later calls on the same instance.
     */
    private IEthernetManager mIEthernetService;
    private EthernetManager ethernetManager;
    /**
     * Manager fetched again on every call to smdtSetEthIPAddress or smdtSetEthernetState, so it
     * keeps no state between them.
     */
    private EthernetManager mEthManager;
    private StaticIpConfiguration mStaticIpConfiguration;
    private IpConfiguration mIpConfiguration;
    private static String smdtGlobalClass = "/sys/class/smdt_global/";
    private static String MIPS_DISP = "/sys/devices/virtual/smdt/device/screen_number";

    /**
     * Every constructor ignores any passed service and looks up "smdt" through ServiceManager
     * itself, so the service argument has no effect.
     */
    public SmdtManager(ISmdtManager service, Context context) {
        mService = ISmdtManager.Stub.asInterface(ServiceManager.getService("smdt"));
        mContext = context;
    }

    public SmdtManager(Context context) {
        mContext= context;
        mService = ISmdtManager.Stub.asInterface(ServiceManager.getService("smdt"));
    }

    /**
     * mContext stays null here, so getSDpath, getUSBpath(int), unmountVolume's callers,
     * smdtSetEthIPAddress, smdtReboot(), smdtRebootRecovery and the Ethernet methods need one of
     * the other constructors.
     */
    public SmdtManager(ISmdtManager service) {
        mService = ISmdtManager.Stub.asInterface(ServiceManager.getService("smdt"));
    }

    /**
     * Returns null instead of an instance whose mService is null, so a caller can tell when the
     * service is absent before any binder call is made.
     */
    public static SmdtManager create(Context context)
    {
        SmdtManager sm = new SmdtManager(context);
        return (sm.mService != null) ? sm : null;
    }

    /**
     * The hardware entry points are static and bound to native code. A call made before the
     * implementing library is loaded fails with UnsatisfiedLinkError, which the wrappers that
     * catch Exception turn into -1.
     */
    public static native int setRelayIoValue(int value);

    public static native int  getRelayIoValue();

    public static native int  setRelayIoMode(int index,int value);

    public static native int  getRelayIoMode();

    public static native int  setBackLight(int value);

    public static native int  getLcdLight();

    public static native int  watchDogFeed();

    public static native int  watchDogEnable(char time);

    public static native int  setControl(int ctrlIndex, int ctrlValue);

    public static native int  getControl(int ctrlIndex);

    public static native int  setUSBPower(int connectId, int portNumber, int status);

    public static native int  readGpioValue(int number);

    public static native int  setGpioDirection(int number, int direction, int value);

    public static native int  getGpioDirection(int number);

    public static native int  setXrm117xGpioValue(int number, int value);

    public static native int getXrm117xGpioValue(int number);

    public static native int  setXrm117xGpioDirection(int number, int direction, int value);

    public static native int getXrm117xGpioDirection(int number);

    public static native int  setGpioValue(int number, int value);

    public static native int writeEeprom(int addr_width, int chip_addr, int eep_addr, int len,byte[] wbuf);

    public static native byte[] readEeprom(int addr_width, int chip_addr, int eep_addr, int len);

    /**
     * These private natives are reached only through the public smdt wrappers near the end of the
     * class, which pass their arguments through unchanged.
     */
    private static native String version();

    private static native int write(int fd,byte[] buf);

    private static native String read(int fd,int size);

    private static native long lseek(int fd,long offset,int whence);

    private static native void exit(int status);

    private static native int sendcard(String ID,String NUM,char size);

    private static native byte[] readWiegandData();

    private static native int poweronoff(char BeginWeek,char BeginAM,char EndWeek,char EndAM,char status);

    private static native int setpwmreg(int HZ,char rate);

    private static native int getpwmrate();

    private static native int getpwmratio();

    private static native int mcusetcmd(char cmd,char status,int fd);

    private static native int getfwver(int fd);

    private static native int open();

    private static native int ioctlDIR(int flag);

    private static native int ioctlR();

    private static native int ioctlW(int flag);

    private static native byte[] readMipiEdpBlParam();


     /**
	 * get screen number of multi display.
	 * 
	 * @return int.
	 */
    public int getScreenNumber(){
        // Stays 0 when the shell output is empty or not a whole number, because parseInt throws
        // and the catch leaves the default.
        int number = 0;
        try{
            String cmd="/sys/class/param/smdt_param/screen_number";
            // executer trims its output, so a sysfs value such as "2\n" parses cleanly as 2.
            number = Integer.parseInt(executer("cat "+cmd));
        }catch(Exception e){
            Log.e(TAG, "[getScreenNumber] Exception");
        }
        return number;
    }


     /**
      * Reads one integer the same way getScreenNumber does; any read or parse failure returns 0.
      */
     public int getHdmiinStatus(){
        int status = 0;
        try{
            String cmd="/sys/class/hdmiin_reg/hdmiin_status";
            status = Integer.parseInt(executer("cat "+cmd));
        }catch(Exception e){
            Log.e(TAG, "[getScreenNumber] Exception");
        }
        return status;
    }

    public int getExtendScreenWidth(){
    	int pixels = 0;
    	try{
			// The text between "xres:" and the next "\nyres" is the width. For
			// "xres:1920\nyres:1080\nfps:60" the substring is "1920", so the method returns 1920.
			String width= executer("cat sys/class/graphics/fb4/screen_info");
			// When either marker is missing, indexOf gives -1 and substring or parseInt throws, so
			// the method returns 0.
			width=width.substring(width.indexOf("xres:") +5, width.indexOf("\nyres"));
          Log.e(TAG, "===================extend screen width:"+width);
          pixels = Integer.parseInt(width);
    	}catch(Exception e){
             Log.e(TAG, "[getExtendScreenWidth] Exception");
          }
    	return pixels;
    }
    public int getExtendScreenHeight(){
    	int pixels = 0;
    	try{
			String height= executer("cat sys/class/graphics/fb4/screen_info");
			// Takes the height from between "yres:" and "\nfps". With the same sample text the
			// value is 1080.
			height=height.substring(height.indexOf("yres:") +5, height.indexOf("\nfps"));
          Log.e(TAG, "===================extend screen height:"+height);
          pixels = Integer.parseInt(height);
    	}catch(Exception e){
             Log.e(TAG, "[getExtendScreenHeight] Exception");
          }
    	return pixels;
    }

     /**
	 * get sd card path.
	 * 
	 * @return sd card path.
	 */
    public String getSDpath(){  
       // Walks the volumes in the order StorageManager lists them and stops at the first one whose
       // disk is an SD card.
       StorageManager storageManager =(StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE); 
       List<VolumeInfo> vols=storageManager.getVolumes();  
       String path;
       for(int i=0;i<vols.size();i++){  
           DiskInfo disk = vols.get(i).getDisk();  
           path = vols.get(i).path;  
           if (disk!=null&&disk.isSd()){  
                return path;
           } 
       }  
       // When no SD card is found the result is the four-letter string "null", not a Java null, so
       // callers must compare text.
       return "null";
    } 

     /**
	 * 获取usb(OTG)口的路径接口
	 * 
	 * @param num表示需要获取第几个usb口
	 */
    public String getUSBpath(int num){ 
		StorageManager storageManager =(StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        List<VolumeInfo> vols=storageManager.getVolumes();
		String path;
		// Holds up to six USB volume paths in the order found, and the rest stay "null". Any USB
		// volume after the sixth is counted in the log but not stored.
		String[] strarray = {"null","null","null","null","null","null"};
		int j=0;
        for(int i=0;i<vols.size();i++){
			DiskInfo disk = vols.get(i).getDisk();
			path = vols.get(i).path;
			if (disk!=null&&disk.isUsb()){
                if(j<strarray.length){
					strarray[j]=path;
					j++;
			    }
                 Log.d("aaa","xzj====path="+path+",is sd");
			}
		}
		// num is one-based. With two USB volumes, num 2 reads slot 1 and num 3 returns "null". A
		// num of 0 skips the decrement and also reads slot 0.
		if (num > j)
			   return "null";
		if(num<1){
		}
		else{
			num=num-1;
		}
		return strarray[num];
    }


    /** 卸载某一个 路径*/
    public void unmountVolume(String path,boolean force,boolean removeEncrypt)
    {
        // A path that does not exist returns at once, without contacting the mount service.
        File file = new File(path);
        if(!file.exists())
        {
            return;
        }
        try{
            // The mount service is looked up on each call. Any failure, remote or local, is
            // printed and swallowed, so the caller gets no sign of it.
            IMountService iMountService=IMountService.Stub.asInterface(ServiceManager.getService("mount"));
            iMountService.unmountVolume(path,force,removeEncrypt);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
    * The microphone is connected to the earphone and used.
    */
     public int setHeadsetMicOnOff(int value)
     {
        try {
            // Only 0 and 1 are accepted. 0 is written as 2, so the node receives 1 for on and 2
            // for off.
            if( value!=0 && value!=1 ){
                Log.e(TAG, "[getValue] value is not 0 ro 1");
            }else{
                if(value ==0){
                    value = 2;
                }
                String cmd = "/sys/devices/ff660000.i2c/i2c-2/2-001c/mic_status";
                // The current node value is read first, and the write is skipped unless it reads 1
                // or 2. The return is always 0, whatever happened.
                int status = Integer.parseInt(executer("cat "+cmd));
                String cmd2 = "echo \"" + value + "\" > "+ cmd;
                if(status==1 || status==2){
                        executer(cmd2);
                }else{
                    Log.e(TAG, "[getValue] result is not 1 ro 2");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[getValue] Exception");
        }
        return 0;
    }

    /**
     * Starts a plain sh, writes the command and an "exit" line, waits for the shell to end, then
     * collects stdout line by line. Standard error is never read.
     */
    private String executer(String command) {
        String str = null;
        Process p = null;
        DataOutputStream os = null;
        StringBuffer sb = new StringBuffer();
        try{
          p = Runtime.getRuntime().exec("sh");
          os = new DataOutputStream(p.getOutputStream());
          os.writeBytes(command + "\n");
          os.writeBytes("exit\n");
          os.flush();
          // The shell is sent "exit" before waitFor, so it ends after the single command instead
          // of waiting for more input.
          p.waitFor();
          BufferedReader br= new BufferedReader(new InputStreamReader(p.getInputStream()));
          while((str = br.readLine()) != null){
            sb.append(str + "\n");
          }
        } catch(Exception e){
            e.printStackTrace();
        } finally{
            try {
                if(os != null){
                    os.close();
                    }
                if( p != null){
                    p.destroy();
                }
            } catch (Exception e1){
                e1.printStackTrace();
            }
        }
        // Lines are joined with "\n" and the whole text is trimmed. On any exception, whatever
        // output was already gathered is returned, which may be empty.
        return sb.toString().trim();
    }

	/**
	 * shut down the system.
	 */	
    public void shutDown() {
        try{
         	// Remote call only. A RemoteException is logged and the method returns normally, so
         	// callers cannot tell a failed shutdown request.
         	mService.shutdown();
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
	/**
	 * get MCU Version of the system.
	 * 
	 * @return MCU Version.
	 */	
    public String getMCUVersion() {
        try{
        	return mService.getMCUVersion();
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
        return null;
    }
    /**
	 * read value from external GPIO port.
	 * 
	 * @param number number of external GPIO port.
	 * @return value of internal GPIO of CPU.
	 */	
    public int smdtReadExtrnalGpioValue(int number) {
        // Uses the same native GPIO read as smdtReadGpioValue, so external and internal numbers
        // share one numbering here.
        return smdtReadGpioValue(number);
    }
	/**
	 * set value to external GPIO port.
	 * 
	 * @param number number of external GPIO port.
	 * @param set value of set or reset.
	 * @return value of external GPIO after object processed ;
	 */	
    public int smdtSetExtrnalGpioValue(int number, boolean set) {
        // Passes through to smdtSetGpioValue, which turns set into 1 and reset into 0.
        return smdtSetGpioValue(number, set);
    }
	/**
	 * set silent install parameter.
	 * 
	 * @param path the path of the APK.
	 * @param context context.
	 */	
    public void smdtSilentInstall(String path, Context context) {
        try{
        	// The context argument is not used; only the path goes to the service.
        	mService.smdtSilentInstall(path);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
    
	/**
	 * get the serial port path.
	 * 
	 * @param nameString serial port name.
	 * @return uart path.
	 */	    
    public String getUartPath(String nameString){
        try{
        	// Returns whatever the service reports for the name, or null after logging a
        	// RemoteException.
        	return mService.getUartPath(nameString);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return null;
    }
	/**
	 * get the running memory.
	 * 
	 * @return running memory.
	 */	    
    public String getRunningMemory(){
       try{
       		return mService.getRunningMemory();
       } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
       return null;
    }
	/**
	 * get the internal storage memory .
	 * 
	 * @return internal storage memory.
	 */	    
    public String getInternalStorageMemory(){
        try{
     		return mService.getInternalStorageMemory();
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return null;		
    }
    
	/**
	 * get the external sd card path .
	 * 
	 * @param contextObject
	 * @return path of external sd card.
	 */	       
    public String smdtGetSDcardPath(Context contextObject){
    	// The context argument is ignored; the lookup uses mContext through getSDpath.
    	return getSDpath();
    }
    private String getUSBpath(Context contextObject,int num){
      // Reads a semicolon-separated list of paths from the system setting SMDT_PATHS, not from
      // StorageManager.
      String paths = Settings.System.getString(contextObject.getContentResolver(), SMDT_PATHS);
      if (paths != null&&paths!=""){
      	Log.d("smdtmanager","xzj======old paths="+paths);
      	String[] arr_paths = paths.split(";");
      	List<String> list = new ArrayList<String>();
      	// Drops duplicates and any entry of three characters or fewer, so empty pieces left by
      	// ";;" vanish. "/mnt/a;/mnt/b;/mnt/a" becomes [/mnt/a, /mnt/b].
      	for(int i=0;i<arr_paths.length;i++){
      		if(!list.contains(arr_paths[i])&&arr_paths[i].length()>3)
      		{
      			list.add(arr_paths[i]);
      		}
      	}
      	// num here is zero-based. With two entries, num 1 gives "/mnt/b", while num 2 or any
      	// negative num gives the string "null".
      	if(list.size()==0||(list.size()<=num)||num<0){
      		 return "null";
      	}
      	else{
      			paths = list.get(num);
                return paths.replace(";", "");
      		  }

      }
       return "null";		
    }
    private static final String SMDT_PATHS = "smdt_usb_path";
	/**
	 * get the external USB path .
	 * 
	 * @param contextObject
	 * @param i selecte the exact USB path.
	 * @return path of external USB.
	 */	         
    public String smdtGetUSBPath(Context contextObject,int i){
      // Turns the caller's one-based index into the zero-based index the private helper expects,
      // so i = 1 picks the first stored path.
      return getUSBpath(contextObject,i-1);
    }
	/**
	 * get formatted kernel version.
	 * 
	 * @return kernel version.
	 */	       
    public String getFormattedKernelVersion(){
        try{
        	return mService.getFormattedKernelVersion();
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return null;		
    }
	/**
	 * 重启系统
	 * 
	 * @param reason reboot reason.
	 */	    
    public void smdtReboot(String reason) {
        try{
         	mService.reboot(reason);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
	/**
	 * 关闭线刷口
	 * 
	 * @param enable enable value.
	 * @return   result of the service, -1 on remote error.
	 */	      
    public int smdtSetUSBEnable(int enable){
    	try{
         	// Returns the service result, or -1 when the binder call fails.
         	return mService.setUSBEnable(enable);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return -1;
    }

    public int setUsbMode(int num, int type) {
        try {
            // Returns the service result, or -1 after logging a RemoteException.
            return mService.setUsbMode(num, type);
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
            return -1;
        }
    }

    /**
     * Named values for the num and type arguments of setUsbMode.
     */
    public static final int USB_PORT_0 = 0;

    public static final int USB_MODE_HOST = 0;
    public static final int USB_MODE_OTG = 1;
	/**
	 * set the volume state of the device.
	 * 
	 * @param CMDMod volume state flag.
	 */	      
    public void setVolumeStates(int CMDMod){
    	try{
         	mService.setVolumeStates(CMDMod);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
	/**
	 * HDMI-in audio switch
	 * 
	 * @param enable true on false off.
	 * @return   true on success, false on fail.
	 */	      
    public boolean setHdmiInAudioEnable(Context context, boolean enable) {
    	try{
      	  	// The audio HAL receives the key HDMIin_enable as a parameter string. false is
      	  	// returned only when an exception is thrown, not when the HAL ignores the key.
      	  	AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        	if (enable) {
          		audioManager.setParameters("HDMIin_enable=true");
        	}else{
            	audioManager.setParameters("HDMIin_enable=false");
        	}
      	}catch(Exception e){
      		Log.e(TAG, "[setHdmiInAudioEnable] Exception");
      		return false;
      	}
        return true;
    }
    /**
	 * 设置开、关机时间接口
	 * 
	 * @param off set time of shutdown
	 * @param on set time of power on
	 */	      
    public void setPowerOffOnAlarm(String off, String on){
    	try{
         	// Both times go to the service as strings with no local parsing or checks.
         	mService.setPowerOffOnAlarm(off, on);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }

     public void smdtSetTimingSwitchMachine(String off, String on, String bootenable){
    	try{
         	// Like setPowerOffOnAlarm, with a third string passed through unchanged to the
         	// service's smdtSetPowerOffOnAlarm.
         	mService.smdtSetPowerOffOnAlarm(off, on, bootenable);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
    /**
	 * change net mask from int to string.
	 */	   
    public String interMask2String(int inetMask){
        String netMask = null;
        int part = inetMask / 8;
        int remainder = inetMask  % 8;
        int sum = 0;
        for (int i = 8; i > 8 - remainder; i--) {
            sum = sum + (int) Math.pow(2, i - 1);
        }
        if (part == 0) {
            netMask = sum + ".0.0.0";
        } else if (part == 1) {
            netMask = "255." + sum + ".0.0";
        } else if (part == 2) {
            netMask = "255.255." + sum + ".0";
        } else if (part == 3) {
            netMask = "255.255.255." + sum;
        } else if (part == 4) {
            netMask = "255.255.255.255";
        }

        return netMask;
    }
	/**
	 * change net mask from string to int.
	 */	   
    private int maskStr2InetMask(String maskStr){
        StringBuffer sbf;
        String str;
        int inetmask = 0;
        int count = 0;
        /**
        * Check the subMask format
        */
        Pattern pattern = Pattern
                .compile("(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$");
        // Accepts either a dotted quad with each octet 0-255 or a bare prefix length 0-32.
        // Anything else is logged and returns 0.
        if (pattern.matcher(maskStr).matches() == false) {
            Log.e(TAG, "subMask is error");
            return 0;
        }
        // A bare number such as "24" is already a prefix length and is returned as is.
        if (!maskStr.contains(".")) {
            return Integer.parseInt(maskStr);
        }
        String[] ipSegment = maskStr.split("\\.");
        for (int n = 0; n < ipSegment.length; n++) {
            sbf = new StringBuffer(
                    Integer.toBinaryString(Integer.parseInt(ipSegment[n])));
            str = sbf.reverse().toString();
            count = 0;
            for (int i = 0; i < str.length(); i++) {
                // Jumps i to the next '1'. The loop's own i++ then moves past it, so each set bit
                // is counted exactly once.
                i = str.indexOf("1", i);
                if (i == -1)
                    break;
                count++;
            }
            inetmask += count;
        }
        return inetmask;
    }
	/**
	 * convert address type
	 */	   
    private Inet4Address getIPv4Address(String text) {
        try {
            // Returns null for text that is not a numeric address or that parses as IPv6, so an
            // invalid input never throws from here.
            return (Inet4Address) NetworkUtils.numericToInetAddress(text);
        }catch (IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }

 

	/** 设置以太网静态IP： ipAddress 为IP地址    mask为子网掩码   gateway 为网关   dns为DNS地址*/
    public void smdtSetEthIPAddress(String ipAddress,String mask,String gateway,String dns){
        mEthManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
        // A fresh StaticIpConfiguration on every call means dnsServers holds only the one DNS
        // given now.
        mStaticIpConfiguration=new StaticIpConfiguration();
        Inet4Address inetAddr = getIPv4Address(ipAddress);
        // An invalid mask string gives a prefix length of 0 rather than an error.
        int prefixLength=maskStr2InetMask(mask);
        InetAddress gatewayAddr=getIPv4Address(gateway);
        InetAddress dnsAddr = getIPv4Address(dns);
        mStaticIpConfiguration.ipAddress=new LinkAddress(inetAddr,prefixLength);
        mStaticIpConfiguration.gateway=gatewayAddr;
        mStaticIpConfiguration.dnsServers.add(dnsAddr);
        // Static assignment with no proxy. Applying it replaces the Ethernet configuration held by
        // EthernetManager.
        mIpConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.STATIC,
                IpConfiguration.ProxySettings.NONE, mStaticIpConfiguration, null);
        mEthManager.setConfiguration(mIpConfiguration);
    }
    /**
	 * get execute command permission.
	 * 
	 * @param command command.
	 */	       
    public void execSuCmd(String command) {
        try{
         	// The command text goes to the service unchanged. Failures are logged and not reported
         	// to the caller.
         	mService.execSuCmd(command);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
    /**
	 * get type of android device.
	 * 
	 * @return board type.
	 */	       
    public String getAndroidBoardType(){
        try{
     		// A RemoteException is swallowed without logging, and the method returns null.
     		return mService.getAndroidBoardType();
        } catch (RemoteException e) {
		}
		return null;		
    }
	/**
	 * send command string to service manager.
	 * 
	 * @param rotation kinds of command.
	 */	
    public void setRotation(String rotation) {
        try{
         	mService.setRotation(rotation);
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
    }
    /**
	 * get type of current network device.
	 * 
	 * @return network type.
	 */	
    public String getCurrentNetType(){
        try{
        	return mService.getCurrentNetType();
        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return null;		
    }
    /**
	 * get serial port names via service.
	 * 
	 * @return null or serial port names.
	 */	
    public String[] smdtGetSerialPorts() {
		try {
			// Returns the service's list, or null after logging a RemoteException.
			return mService.getSerialPorts();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException in getSerialPorts", e);
			return null;
		}
	}
    /**
     * open and config serial port.
     * 
     * @param name serial port.
     * @param speed speed
     * @return null or serial port resource or failed
     * @throws IOException
     */	
    public SmdtSerialPort smdtOpenSerialPort(String name, int speed)throws IOException {
		 try {
	            // The service opens the device and hands back a descriptor. A null descriptor
	            // becomes an IOException, while a binder failure returns null, so callers must
	            // check both.
	            ParcelFileDescriptor pfd = mService.openSerialPort(name);
	            if (pfd == null) {
	                throw new IOException("Could not open serial port " + name);
	            }
	            SmdtSerialPort port = new SmdtSerialPort(name);
	            port.open(pfd, speed);
	            return port;
	        } catch (RemoteException e) {
	            Log.e(TAG, "exception in UsbManager.openDevice", e);
	        }
	        return null;
	}
	/**
	 * 重启系统
	 */	    
    public void smdtReboot(){
	  Intent intent= new Intent(Intent.ACTION_REBOOT);
	  // EXTRA_KEY_CONFIRM false asks for a reboot without a confirmation dialog.
	  intent.putExtra(Intent.EXTRA_KEY_CONFIRM, false);
	  // FLAG_ACTIVITY_NEW_TASK is required because mContext may not be an Activity, and starting
	  // an activity from any other context without it throws.
	  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  mContext.startActivity(intent);
    }
    /**
     * 获取api相关版本号
     */  
    
	// 返回字符串: rk3288-V1-日期
    public String smdtGetAPIVersion(){
        // Fixed string; it does not read the device or the build.
        String date="2018-9-20";
        return "rk3288-V1-"+date;
    }
    
    /////////////////提供给客户调api定制///////////////////
    /**
     * 获取api平台版本号
     */  
   public String getApiplatformVersion(){
       // Returns null when the property is unset.
       return SystemProperties.get("ro.api.platform.version", null);
    }
    public boolean setTimeFromNetwork(boolean autotiestatus,Context contextObject){
    // Writes AUTO_TIME as 1 or 0. The result echoes the requested flag rather than any
    // confirmation from Settings.
    if(autotiestatus==true)
	{
		Settings.Global.putInt(contextObject.getContentResolver(),Settings.Global.AUTO_TIME, 1);//自动网络对时
		return true;
	}
	else{
			Settings.Global.putInt(contextObject.getContentResolver(), Settings.Global.AUTO_TIME, 0);//自动网络对时
			return false;
		}
    }


    public void setBrightness(ContentResolver contentresolver, int brightness){
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // notifyChange after the write makes observers of the brightness URI react now.
        Settings.System.putInt(contentresolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        contentresolver.notifyChange(uri, null);
    }
    public Bitmap onPreview(byte[] data, Camera camera) {
        // Preview size is read from the camera's current parameters, so data must be an NV21 frame
        // of exactly that size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
        // Compresses the whole frame to JPEG at quality 100 and then decodes it, giving a Bitmap.
        // A failed compression returns null.
        ByteArrayOutputStream os = new ByteArrayOutputStream(data.length);
        if(!image.compressToJpeg(new Rect(0, 0, w, h), 100, os)){
            return null;
        }
        byte[] jpeg = os.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

   private Calendar mycalendar;

    public int setTime(Context contextObject,int year,int month,int day,int hour,int minute){
    // Only February 30 is rejected here. Other impossible dates, such as February 31, are left to
    // Calendar, which is lenient by default and rolls them into the next month.
    if(month==2&&day==30){
        return -1;
    }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // month is one-based on input and Calendar months are zero-based, so month 3 becomes 2,
        // March.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        // Seconds and milliseconds are not set, so they keep the values from the moment
        // getInstance ran.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        AlarmManager am=(AlarmManager) contextObject.getSystemService(Context.ALARM_SERVICE);
        // Setting the wall clock through AlarmManager needs system permission; the method returns
        // 1 once the call returns.
        am.setTime(c.getTimeInMillis());
        return 1;
    }

	/**
	 * 打开、关闭 状态栏和导航栏
	 * @param context
	 * @param flag
	 * @return
	 */
    public int smdtSetStatusBar(Context context, boolean flag){
        // true broadcasts the show action and returns 1; false broadcasts the hide action and
        // returns 0.
        if(flag==true){
			Intent intent = new Intent();//你首先要创建一个Intent对象
			//当你要调用系统应用（自带的应用）的广播对应的action的时候，这儿可以会显示为""，所以直接设置为String类型
			intent.setAction("com.allwinner.show_nav_bar");
			context.sendBroadcast(intent);
			return 1;
        }else if(flag == false){
			Intent intent = new Intent();
			//当你要调用系统应用（自带的应用）的广播对应的action的时候，这儿可以会显示为""，所以直接设置为String类型
			intent.setAction("com.allwinner.hide_nav_bar");
			context.sendBroadcast(intent);
			return 0;
	    }
        return -1;
    }

     /**
	 * get status of bar.
	 * @param context
	 * @return value of the systembar_hide setting
	 */
    public int smdtGetStatusBar(Context context){
        int ret = 0;
        try{
            // Returns 0 when the systembar_hide setting has never been written.
            ret = Settings.System.getInt(context.getContentResolver(),"systembar_hide");
        }catch(Settings.SettingNotFoundException snfe){
				snfe.printStackTrace();
	    }
        return ret;
    }


   
	/**
	 * 获取摄像头的vid和pid
	 * 
	 * @param id 摄像头编号
	 */	            
	public String[] smdtGetCameraVidPid(int id){
        try{
        	// Returns the service's array for the camera number, or null after logging a
        	// RemoteException.
        	return mService.smdtGetCameraVidPid(id);

        } catch (RemoteException e) {
			Log.e(TAG, "[getValue] RemoteException");
		}
		return null;  
	}

	/**
	 * 读取外部EEPROM
	 */	        
    public byte[] smdtReadExtROM(int base_addr_width,int eep_chip_addr,int eep_addr ,int len){
        byte [] datebuf = null;
        try
    {
        // Returns the native buffer as is, and null when it is null or an exception is thrown.
        datebuf = readEeprom(base_addr_width,eep_chip_addr,eep_addr,len);

    
        if (datebuf!=null){
        return datebuf;
        }else{
        return null;
        }
    }catch(Exception e){
            e.printStackTrace();
    return datebuf;
    }
    
    }
    	/**
	 * 写入外部EEPROM
	 */	        
    public int smdtWriteExtROM(int base_addr_width,int eep_chip_addr,int eep_addr ,int len,byte[] buf){
        try
    {
        // A nonzero native result becomes 1 and zero becomes 0. An exception gives -1, so three
        // outcomes can be told apart.
        int flag = writeEeprom(base_addr_width,eep_chip_addr,eep_addr,len,buf);

    
        if (flag!=0){
        return 1;
        }else{
        return 0;
        }
    }catch(Exception e){
            e.printStackTrace();
    return -1;

    }
    }
    	/**
	 * @param context
	 * 获取当前背光值
	 * @param  0~255
	 */	        
    public int getScreenBrightness(Context contextObject){
        int nowBrightnessValue = 0;
		try{
            // Returns 0 when the brightness setting is missing.
            nowBrightnessValue = Settings.System.getInt(contextObject.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
        } catch(Settings.SettingNotFoundException snfe){
				snfe.printStackTrace();
		}
        return nowBrightnessValue;
    }

    	/**
	 * 获取android版本号
	 * @param 无
	 * 返回为字符串
	 */	        
    public String getAndroidVersion(){
        // These property getters return null when the property is unset, not an empty string.
        return SystemProperties.get("ro.build.version.release", null);
    }
      	/**
	 * 获取android 版本编译信息
	 * @param 无
	 * 返回为字符串
	 */	        
    public String getAndroidDisplay(){
        return SystemProperties.get("ro.build.display.id", null);
    }
      	/**
	 * 获取android 系统名称
	 * @param 无
	 * 返回为字符串
	 */	        
    public String getAndroidModel(){
        return SystemProperties.get("ro.product.model", null);
    }
      	/**
	 * 获取android 系统固件版本号
	 * @param 无
	 * 返回为字符串
	 */	        
    public String getFirmwareVersion(){
        return SystemProperties.get("ro.product.firmware", null);
    }

    	/**
	 * 设置media音量
	 * @param volume:音量值；
	 * @return :true 调用成功 ；false:调用失败
	 */	     
    public boolean smdtSetVolume(Context context,int volume) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Only volumes 0 to 15 are accepted, whatever the stream's real maximum. Flags 0 means no
        // volume UI or sound is shown.
        if (volume < 0 || volume >= 16){
            return false;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0) ;
        return true;
    }
     	/**
	 * 获取media音量
	 * @param 无
	 * @return : volume:当前音量
	 */	     
    public int smdtGetVolume(Context context) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    /**
    * 关闭\打开 4G的网络
     */
    public boolean smdtSetMobileDataEnabled(Context context, boolean enabled){
       boolean mobileDataEnabled = false;
        final String TAG="setMobileDataEnabled";
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try
        {
            // Reads ConnectivityManager's private mService field by reflection and calls its
            // setMobileDataEnabled(boolean) method on that object.
            Class cmClass = Class.forName(cm.getClass().getName());
            Field iConnectivityManagerField = cmClass.getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(cm);
            Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
            // true only means the reflective call went through without throwing; it says nothing
            // about the data state afterwards. Every caught failure is logged and returns false.
            mobileDataEnabled = true;
        }
        catch (ClassNotFoundException e)
        {
            Log.d(TAG, "ClassNotFoundException");
        }
        catch (NoSuchFieldException e) 
        {
            Log.d(TAG, "NoSuchFieldException");
        }
        catch(IllegalArgumentException e){
            Log.d(TAG, "IllegalArgumentException");
            }
        catch (IllegalAccessException e)
        {
            Log.d(TAG, "IllegalAccessException");
            }
        catch (NoSuchMethodException e)
        {
            Log.d(TAG, "NoSuchMethodException");
            }
        catch(InvocationTargetException e){
            Log.d(TAG, "InvocationTargetException");
        }
	return mobileDataEnabled;

}
  /*
   * 写入recovery命令并重启安装升级包
   */
    public void smdtInstallPackage(Context context,File packageFile)
            throws IOException {
        // The canonical path resolves links and relative parts, so recovery receives an absolute
        // file name.
        String filename = packageFile.getCanonicalPath();
        Log.w(TAG, "!!! REBOOTING TO INSTALL " + filename + " !!!");

        String filenameArg = "--update_package=" + filename;
        String localeArg = "--locale=" + Locale.getDefault().toString();
        Log.d(TAG,"--update_package="+filenameArg+"     --locale="+localeArg);
        bootCommand(context, filenameArg, localeArg);
    }

    private static void bootCommand(Context context, String... args) throws IOException {
        // Creates the recovery directory if needed and deletes old command and log files, so a
        // fresh command file can be written even if an old one was read-only.
        RECOVERY_DIR.mkdirs();  // In case we need it
        COMMAND_FILE.delete();  // In case it's not writable
        LOG_FILE.delete();

        FileWriter command = new FileWriter(COMMAND_FILE);
        try {
            // Writes one argument per line and skips null or empty ones.
            for (String arg : args) {
                if (!TextUtils.isEmpty(arg)) {
                    command.write(arg);
                    command.write("\n");
                }
            }
        } finally {
            // The writer is closed in finally so the command file is complete on disk before the
            // reboot below.
            command.close();
        }

        // Having written the command file, go ahead and reboot

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // On success reboot does not return. Reaching the throw means the reboot did not happen.
        pm.reboot(PowerManager.REBOOT_RECOVERY);
        throw new IOException("Reboot failed (no permissions?)");
    }

    private static File RECOVERY_DIR = new File("/cache/recovery");
    private static File COMMAND_FILE = new File(RECOVERY_DIR, "command");
    private static File LOG_FILE = new File(RECOVERY_DIR, "log");

   
    /*
     * 在已知路径中查找第一个存在的update.zip，写入recovery命令并重启升级
     */
    public  void smdtRebootRecovery() {

                      String[] updateimg_path = {
    "/data/media/0/update.zip",
    "/mnt/sdcard/update.zip",
    "/mnt/internal_sd/update.zip",
    "/mnt/external_sd/update.zip",
    "/mnt/usb_storage/USB_DISK1/udisk2/update.zip",
    "/mnt/usb_storage/USB_DISK1/udisk0/update.zip",
    "/mnt/usb_storage/USB_DISK1/udisk1/update.zip",
    "/mnt/usb_storage/USB_DISK2/udisk0/update.zip",
    "/mnt/usb_storage/USB_DISK0/udisk0/update.zip"
                      };

    // Uses only the first update.zip that exists in this list order and stops there, even if
    // writing the command for it failed.
    for (int i = 0;i < updateimg_path.length;i++) {
    File updateFile = new File(updateimg_path[i]);
    if (updateFile.exists()) {
                                        try {
                                            Log.w(TAG, "!!! REBOOTING TO INSTALL " + updateimg_path[i] + " !!!");

                                                String filenameArg = "--update_package=" + updateimg_path[i];
                                                String localeArg = "--locale=" + Locale.getDefault().toString();
                                                Log.d(TAG,"--update_package="+filenameArg+"     --locale="+localeArg);
                                                // bootCommand's IOException, including the one it
                                                // throws when reboot returns, is printed and not
                                                // passed to the caller.
                                                bootCommand(mContext, filenameArg, localeArg);
                                            } catch (IOException e) {
                                            e.printStackTrace();
                                                    }
                                        break;
                                 }
                                  }
                          }


    private Display mDisplay;
    private DisplayMetrics mDisplayMetrics;
    private Bitmap mScreenBitmap;
    private WindowManager mWindowManager;
    public int smdtGetScreenWidth(Context c){
        // getRealMetrics gives the full panel size, including any area taken by system bars.
        mWindowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);
        int width = mDisplayMetrics.widthPixels;

        return width;
    }

    public int smdtGetScreenHeight(Context c){
        mWindowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);
        int height = mDisplayMetrics.heightPixels;

        return height;
    }

    	/**
	 * 
	 * @return IP 字符串
	 */	      
   public String smdtGetEthIPAddress() { 
        try { 
            // Returns the first address that is neither loopback nor link-local, on any interface
            // and of either IP version, in enumeration order. It is not tied to eth0.
            for (Enumeration<NetworkInterface> en = NetworkInterface 
                    .getNetworkInterfaces(); en.hasMoreElements();) { 
                NetworkInterface intf = en.nextElement(); 
                for (Enumeration<InetAddress> enumIpAddr = intf 
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) { 
                    InetAddress inetAddress = enumIpAddr.nextElement(); 
                    if (!inetAddress.isLoopbackAddress() 
                            && !inetAddress.isLinkLocalAddress()) { 
                        return inetAddress.getHostAddress(); 
                    } 
                } 
            } 
        } catch (SocketException ex) { 
            // On a SocketException, or when no address qualifies, the result is null.
            Log.e("WifiPreference IpAddress", ex.toString()); 
        } 
        return null; 
    } 

		/**
	 * 
	 * @return MAC地址 字符串
	 */	       
   public String smdtGetEthMacAddress() { 
        try { 
		 // Uppercases the sysfs text and keeps 17 characters, the length of six hex pairs with
		 // five colons, which drops the trailing newline.
		 return loadFileAsString("/sys/class/net/eth0/address") 
                .toUpperCase().substring(0, 17); 
        } catch (IOException e) { 
            e.printStackTrace(); 
            return null; 
        } 
    } 

   private static String loadFileAsString(String filePath) throws IOException { 
        // Reads the file in 1024-char chunks until end of file, so files of any length are
        // returned whole.
        StringBuffer fileData = new StringBuffer(1000); 
        BufferedReader reader = new BufferedReader(new FileReader(filePath)); 
        char[] buf = new char[1024]; 
        int numRead=0; 
        while((numRead=reader.read(buf)) != -1){   
            String readData = String.valueOf(buf, 0, numRead); 
            fileData.append(readData); 
        } 
        reader.close(); 
        return fileData.toString(); 
    }
   		/**
	 * 
	 * 喂看门狗
	 */	 
  public int smdtWatchDogFeed()
    {
        // Returns the native result unchanged; these two wrappers add no checks.
        return watchDogFeed();
    }

 public int smdtWatchDogEnable(char time)
    {
        return watchDogEnable(time);
    }
private Matrix mDisplayMatrix;
    	/**
	 * 截图工具
	 */	           
public Bitmap smdtScreenShot(Context c){
        mDisplayMatrix=new Matrix();
        mWindowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);
        // Width and height are taken from the real metrics in the current orientation and may be
        // swapped below.
        float[] dims = { mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels };
        int rotation=mDisplay.getRotation();

        String hwRotation = SystemProperties.get("persist.sys.hwrotation", "0");
            // A hardware rotation of 90 or 270 shifts the logical rotation back one step. For
            // example, ROTATION_90 (1) becomes 0 and ROTATION_0 (0) becomes 3.
            if(hwRotation.equals("270")||(hwRotation.equals("90")))
              rotation=(rotation+3)%4;
        float degrees = getDegreesForRotation(rotation);
        boolean requiresRotation = (degrees > 0);
        if (requiresRotation) {
            mDisplayMatrix.reset();
            // Rotating the size vector and taking absolute values swaps the sides for quarter
            // turns. 1920x1080 at 270 degrees maps to (-1080, 1920), which becomes 1080x1920.
            mDisplayMatrix.preRotate(-degrees);
            mDisplayMatrix.mapPoints(dims);
            dims[0] = Math.abs(dims[0]);
            dims[1] = Math.abs(dims[1]);
        }

        // The capture size comes from the possibly swapped dims. The bitmap is also kept in
        // mScreenBitmap until the next call.
        mScreenBitmap = SurfaceControl.screenshot((int) dims[0], (int) dims[1]);

        return mScreenBitmap;

    }

    public void smdtTakeScreenshot(String path,String imgName,Context c) {
        Process p = null;
        try {
            // The output file is path plus imgName joined directly, so path must end with a
            // separator. Waits for screencap to finish before returning.
            p = Runtime.getRuntime().exec(new String[] {"screencap", "-p", path + imgName});
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        }

    private float getDegreesForRotation(int rotation) {
        // Gives the clockwise angle that undoes each rotation: ROTATION_90 gives 270, ROTATION_180
        // gives 180, ROTATION_270 gives 90, and ROTATION_0 or any other value gives 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 360f - 90f;
            case Surface.ROTATION_180:
                return 360f - 180f;
            case Surface.ROTATION_270:
                return 360f - 270f;
        }
        return 0f;
    }

	public int getPreviewDegree(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int rotation = display.getRotation();
		int degree = 0;
		// Maps the display rotation to a preview angle: 0 gives 90, 90 gives 0, 180 gives 270, and
		// 270 gives 180.
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}
		
	 public LogcatFileManager getLogcatInterface(){
	  		// Returns the shared instance from getInstance rather than a new object.
	  		return LogcatFileManager.getInstance();
	}

	public void smdtGetSystemLogcat(String path){
		// A new SystemLogcat is built on every call and set up with the given path.
		SystemLogcat log = new SystemLogcat();
		log.setupTimer(path);
	}

	public WifiUtils getWifiInterface(Context c){
		return new WifiUtils(c);
	}
	
	

    public int smdtSetControl(int ctrlIndex, int ctrlValue) {
        int ret = -1;
        // Only indexes 3 to 16 reach the native call, each passed through unchanged. Any other
        // index returns -1 without touching hardware.
        if (ctrlIndex == 3)
         {
            ret = setControl(3, ctrlValue);
        }
        else if (ctrlIndex == 4)
         {
            ret = setControl(4, ctrlValue);
        }
        else if (ctrlIndex == 5)
         {
            ret = setControl(5, ctrlValue);
        }
        else if (ctrlIndex == 6)
         {
            ret = setControl(6, ctrlValue);
        }
        else if (ctrlIndex == 7)
         {
            ret = setControl(7, ctrlValue);
        }
        else if (ctrlIndex == 8)
         {
            ret = setControl(8, ctrlValue);
        }
        else if (ctrlIndex == 9)
         {
            ret = setControl(9, ctrlValue);
        }
        else if (ctrlIndex == 10)
         {
            ret = setControl(10, ctrlValue);
        }
        else if (ctrlIndex == 11)
         {
            ret = setControl(11, ctrlValue);
        }
        else if (ctrlIndex == 12)
         {
            ret = setControl(12, ctrlValue);
        }
        else if (ctrlIndex == 13)
         {
            ret = setControl(13, ctrlValue);
        }
        else if (ctrlIndex == 14)
         {
            ret = setControl(14, ctrlValue);
        }
        else if (ctrlIndex == 15)
         {
        	
           
           ret =  setControl(15, ctrlValue);
        }else if(ctrlIndex == 16){
			ret =  setControl(16, ctrlValue);
		}
		else{
        	return -1;
        }
        return ret;
    }

    public int smdtSetUsbPower(int connectId, int portNumber, int status) {
        Log.i(TAG,"SmdtManager.java==smdtSetUsbPower type:"+connectId+", num:"+portNumber+", values:"+status);
        // Logs the request and then passes all three arguments to the native call unchanged.
        return setUSBPower(connectId, portNumber, status);
    }
	public void smdtSetEthernetState(boolean en){
		mEthManager=(EthernetManager)mContext.getSystemService(Context.ETHERNET_SERVICE);
		if(en){
			// Acts on the interface named eth0 only, then stores the choice as "true" or "false"
			// in persist.sys.eth0switch so it lasts across reboots.
			mEthManager.reconnect("eth0");
		}else{
			mEthManager.disconnect("eth0");
		}
		SystemProperties.set("persist.sys.eth0switch",""+en);
	}
	

    public boolean smdtGetEthernetState()
    {
        boolean isflag = false;
        // The binder is looked up on every call but used only the first time, when the cached
        // proxy and manager are still null.
        IBinder b = ServiceManager.getService(Context.ETHERNET_SERVICE);
        if(mIEthernetService == null)
        {
            mIEthernetService = IEthernetManager.Stub.asInterface(b);
        }

        if(ethernetManager == null)
        {
            ethernetManager = new EthernetManager(mContext,mIEthernetService);
        }

        int ret = ethernetManager.getEthernetConnectState();
        // Only ETHER_STATE_CONNECTED counts as true; every other state gives false.
        if(ret == EthernetManager.ETHER_STATE_CONNECTED)
        {
            isflag = true;
        }else{
            isflag = false;
        }

        return isflag;

    }

    public int smdtSetLcdBackLight(int light){
        // Only 1 and 0 reach the native call. The return echoes the requested value, not the
        // native result, and any other value gives -1.
        if (light == 1){
            setBackLight(1);
            return 1;
        } else if(light == 0){
            setBackLight(0);
            return 0;
        }
        return -1;
    }

    public int smdtGetLcdLightStatus(){
		return getLcdLight();
	}

    public int smdtGetControlStatus(int ctrlIndex){
        int ret= -1;
        // Uses the same 3 to 16 range as smdtSetControl; any other index returns -1.
        if (ctrlIndex > 2 && ctrlIndex<17){
            ret = getControl(ctrlIndex);
        }else {
            return -1;
        }
        return ret;
    }



    public int smdtSetGpioDirection(int gpioNumber , int direction , int value){
        try
        {
            // The GPIO and Xrm117x wrappers return the native result, or -1 when a Java exception
            // is thrown. A -1 from the native side looks the same to the caller.
            int ret = setGpioDirection(gpioNumber , direction , value);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[setValue] Exception:" + e.toString());
            return -1;
        }
    }

    public int smdtGetGpioDirection(int gpioNumber){
        try
        {
            int ret = getGpioDirection(gpioNumber);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[getValue] Exception:" + e.toString());
            return -1;
        }
     }

    public int smdtSetXrm117xGpioValue(int gpioNumber , int value){
        try
        {
            Log.d("ddd", "smdtSetXrm117xGpioValue->>gpioNumber="+gpioNumber+"  value="+value);
            int ret = setXrm117xGpioValue(gpioNumber , value);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[setValue] Exception:" + e.toString());
            return -1;
        }
    }

    public int smdtGetXrm117xGpioValue(int gpioNumber){
        try
        {
            Log.d("ddd", "smdtGetXrm117xGpioValue->>gpioNumber="+gpioNumber);
            int ret = getXrm117xGpioValue(gpioNumber);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[getValue] Exception:" + e.toString());
            return -1;
        }
     }

    public int smdtSetXrm117xGpioDirection(int gpioNumber , int direction , int value){
        try
        {
            Log.d("ddd", "smdtSetXrm117xGpioDirection->>gpioNumber="+gpioNumber+"  direction="+direction+"  value="+value);
            int ret = setXrm117xGpioDirection(gpioNumber , direction , value);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[setValue] Exception:" + e.toString());
            return -1;
        }
    }

    public int smdtGetXrm117xGpioDirection(int gpioNumber){
        try
        {
            Log.d("ddd", "smdtSetXrm117xGpioDirection->>gpioNumber="+gpioNumber);
            int ret = getXrm117xGpioDirection(gpioNumber);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[getValue] Exception:" + e.toString());
            return -1;
        }
     }


    public int smdtReadGpioValue(int number){
        try
        {
            int ret = readGpioValue(number);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[getValue] Exception:" + e.toString());
            return -1;
        }
    }

    public int smdtSetGpioValue(int number, boolean set){
        try
        {
            // true becomes 1 and false becomes 0 before the native write.
            int value = set?1:0;
            int ret = setGpioValue(number , value);
            return ret;
        }
        catch (Exception e)
        {
            Log.e(TAG, "[setValue] Exception:" + e.toString());
            return -1;
        }
    }


    public int smdtSendCard(String HID_value , String PID_value , int transformat){

        // The format is narrowed to char and passed on with both strings unchanged.
        return sendcard(HID_value, PID_value, (char)transformat);
    }

    public int smdtSendCard(String value , int transformat){
        String HID_value = "";
        String PID_value = "";

		// Parses a decimal card number, and a non-numeric value throws NumberFormatException to
		// the caller. Zero returns -1 before anything is sent.
		long lon = Long.parseLong(value);
		if(lon==0) return -1;
		// For 1193046 (0x123456), format 1 gives HID 18 from bits 16-23 and PID 13398 from the low
		// 16 bits. Format 2 keeps 16 bits above bit 16 and here also gives 18. Any other format
		// leaves HID empty.
		if (transformat == 1){
			HID_value = String.valueOf(lon>>16&0xff);
		} else if (transformat == 2){
			HID_value = String.valueOf(lon>>16&0xffff);
		} 
		
		PID_value = String.valueOf(lon&0xffff);

        Log.i(TAG, "PID = " + PID_value + ", HID = " + HID_value);
        return sendcard(HID_value, PID_value, (char)transformat);
    }


    public String smdtReadWiegandData(){
        byte[] data = readWiegandData();
        String str = null;
        if (data != null){
        // The bytes are decoded with the platform default charset; a null buffer returns null.
        str = new String(data);
        }
        return str;
    }
	/**
	 * This initializer runs on every construction, before the constructor body, so the native read
	 * happens even when the service is missing. The getters below index into the array and need at
	 * least five entries.
	 */
	byte[] blParam = readMipiEdpBlParam();

    public int smdtGetEdpMipiBlMinLimit(){
		return blParam[0];
	}

    public int smdtGetEdpMipiBlMaxLimit(){
		return blParam[1];
	}

    public int smdtGetEdpMipiBlPol(){
		return blParam[2];
	}


    public int smdtGetEdpMipiBlFreq(){
		// Joins two bytes little-endian, with masks so a negative byte counts as 0-255. blParam[4]
		// = 1 and blParam[3] = 0xF4 give 256 + 244 = 500.
		return (blParam[4]<<8&0xff00) + (blParam[3]&0xff);
	}


    public int smdtSetPowerOnOff(char BeginWeek, char BeginAM, char EndWeek, char EndAM, char status){
        // The remaining smdt methods pass their arguments straight to the matching native method
        // and return its result with no checks.
        return poweronoff(BeginWeek, BeginAM, EndWeek, EndAM, status);
    }

    public int smdtSetPwmReg(int HZ, char rate){
        return setpwmreg(HZ, rate);
    }

    public int smdtGetPwmRate(){
        return getpwmrate();
    }

    public int smdtGetPwmRatio(){
        return getpwmratio();
    }

    public String smdtVersion(){
        return version();
    }

    public int smdtWrite(int fd , byte[] buf){
        return write(fd , buf);
    }

    public String smdtRead(int fd , int size){
        return read(fd , size);
    }

    public long smdtLseek(int fd , long offset ,int whence){
        return lseek(fd , offset , whence);
    }

    public void smdtExit(int status){
        exit(status);
    }

    public int smdtMcusetcmd(char cmd, char status, int fd){
        return mcusetcmd(cmd, status, fd);
    }

    public int smdtGetfwver(int fd){
        return getfwver(fd);
    }

    public int smdtOpen(){
        return open();
    }

    public int smdtIoctlDIR(int flag){
        return ioctlDIR(flag);
    }

    public int smdtIoctlR() {
        return ioctlR();
    }

    public int smdtIoctlW(int flag){
        return ioctlW(flag);
    }

}
