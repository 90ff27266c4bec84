/*
 * Stand-in for the app's server, which can't be had: answers the app's protocol on 127.0.0.1 from stubs/data
 * (users.txt: id, mobile number, password; the banner images in ads/, which it serves; notice.json).
 */
package stub;

import com.solreto.invoicecheck.hand.InterFace.Handle;
import com.solreto.security.AESUtil;
import com.sun.net.httpserver.*;

import org.json.JSONObject;

import java.io.File;
import java.net.*;
import java.nio.file.*;

public class Server {
	/** set: the server can't be reached */
	public static boolean down;
	private static String url;

	/** Starts once; the setting solreto.url points the app here. */
	public static synchronized void start() throws Exception {
		if (url != null)
			return;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("solreto.url", url);
		server.createContext("/", ex -> {
			byte[] body = answer(ex);
			ex.sendResponseHeaders(down ? 503 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	private static byte[] answer(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/ads/"))
				return Files.readAllBytes(Paths.get("stubs/data" + path));
			String[] form = new String(ex.getRequestBody().readAllBytes()).split("[=&]");
			for (int i = 1; i < form.length; i += 2)
				form[i] = AESUtil.deCode(URLDecoder.decode(form[i], "UTF-8"));
			int handle = Integer.parseInt(form[1]);
			JSONObject answer = new JSONObject().put("state", false);
			if (handle == Handle.LOGIN.ecode) {
				JSONObject param = new JSONObject(form[3]);
				for (String line : Files.readAllLines(Paths.get("stubs/data/users.txt"))) {
					String[] user = line.split(" ");
					if (user[1].equals(param.get("u_mobile_no")) && user[2].equals(param.get("u_pwd")))
						answer.put("state", true).put("u_id", user[0]).put("u_mobile_no", user[1]).put("u_pwd", user[2]);
				}
			} else if (handle == Handle.ADVERTISEMENT_LIST.ecode) {
				for (String ad : new File("stubs/data/ads").list())
					answer.put("state", true).append("list", url + "ads/" + ad);
			} else if (handle == Handle.NOTICE.ecode) {
				answer = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/notice.json")), "UTF-8"));
			}
			return AESUtil.enCode(answer.toString()).getBytes();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
