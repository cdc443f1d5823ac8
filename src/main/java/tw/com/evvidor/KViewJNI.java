/*
 * Wraps a native H.264 decoder reached through JNI, loading the "ffmpeg" and "KView" native
 * libraries when the class initializes. A handle from h264Create, sized by the given maximum width
 * and height, is passed to the decode, RGB-copy and destroy methods. Each public method forwards
 * to its native counterpart and catches UnsatisfiedLinkError. In that case it prints the trace and
 * returns a fixed default: 0 for versions, -1 for the handle, or false.
 */
package tw.com.evvidor;

public class KViewJNI 
{
	private native boolean	soKViewH264DecodeToBuffer(long lH264Handle, byte[] pbyteH264VideoToDecode, int nSizeToDecode, int[] pintOutWH);
	private native int		soKViewGetVersion();
	private native int		soKViewGetVersionCodec();
	private native long		soKViewH264Create(int nMaxWidth, int nMaxHeight);
	private native boolean	soKViewH264BufferToRGB(long lH264Handle, int[] pintOutRGB);
	private native long		soKViewH264Destroy(long lH264Handle);
	
	/**
	 * ffmpeg is loaded before KView. A failed load is only printed, so the class still
	 * initializes, and the later native calls then throw UnsatisfiedLinkError, which each wrapper
	 * catches.
	 */
	static 
	{		
		try
		{
			System.loadLibrary("ffmpeg");  
		}
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}	

		try
		{
			System.loadLibrary("KView");  
		}
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}
	}
	
	public int getVersion()
	{
		int nVersion = 0;
		
		try
		{
			nVersion = soKViewGetVersion();			
		}
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}
		
		return nVersion;
	}
	
	public int getVersionCodec()
	{
		int nVersionCodec = 0;
		
		try
		{
			nVersionCodec = soKViewGetVersionCodec();			
		}
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}
		
		return nVersionCodec;
	}

	public long h264Create(int nMaxWidth, int nMaxHeight)
	{
		// Callers receive -1 when the native create cannot be linked.
		long lH264Handle = -1;
		
		try
		{
			lH264Handle = soKViewH264Create(nMaxWidth, nMaxHeight);
		}
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}
		
		return lH264Handle;
	}
	
	public boolean h264VideoDecodeToBuffer(long lH264Handle, byte[] pbyteH264VideoToDecode, int[] pintOutWH)
	{
		boolean fRet = false;
		
		try 
		{		
			// The whole array length is sent as the size to decode; a null array throws
			// NullPointerException here, which is not caught.
			fRet = soKViewH264DecodeToBuffer(lH264Handle, pbyteH264VideoToDecode, pbyteH264VideoToDecode.length, pintOutWH);
		} 
		catch (UnsatisfiedLinkError e) 
		{			
			e.printStackTrace();
		}

		return fRet;
	}
	
	public boolean h264VideoDecodeToBuffer(long lH264Handle, byte[] pbyteH264VideoToDecode, int nSizeToDecode, int[] pintOutWH)
	{
		boolean fRet = false;
		
		try 
		{		
			fRet = soKViewH264DecodeToBuffer(lH264Handle, pbyteH264VideoToDecode, nSizeToDecode, pintOutWH);
		} 
		catch (UnsatisfiedLinkError e) 
		{			
			e.printStackTrace();
		}

		return fRet;
	}
	
	
	
	public boolean h264VideoCopyFromBuffer(long lH264Handle, int[] pintOutRGB)
	{
		boolean fRet = false;
				
		try 
		{		
			fRet = soKViewH264BufferToRGB(lH264Handle, pintOutRGB);
		} 
		catch (UnsatisfiedLinkError e) 
		{			
			e.printStackTrace();
		}
		
		return fRet;
	}
	
	public void h264Destroy(long lH264Handle)
	{		
		try 
		{
			// The native method returns a long, and this method discards it.
			soKViewH264Destroy(lH264Handle);
		} 
		catch (UnsatisfiedLinkError e) 
		{
			e.printStackTrace();
		}				
	}	
}
