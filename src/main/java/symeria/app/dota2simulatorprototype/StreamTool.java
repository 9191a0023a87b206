/*
 * Copies a stream into memory in 1024-byte chunks until read returns -1, then closes the stream
 * and returns all bytes read as one array.
 */
package symeria.app.dota2simulatorprototype;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 输入流工具。
 */
public class StreamTool {
	/**
	 * 读出流中的全部数据。流为null时抛出异常，调用者靠这个异常判断连接失败。
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}
}
