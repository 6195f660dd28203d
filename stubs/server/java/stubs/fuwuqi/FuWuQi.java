// 替代: 应用的后端服务器 (www.api.example 等各主机名, http 80 / https 443) 与微信 OAuth (api.weixin.qq.com)
package stubs.fuwuqi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FuWuQi {

	// 每个 JVM 只起一次: 重置钩子放在 System 属性里, Robolectric 各沙箱类加载器都能看到
	private static final String JIAN = "stubs.fuwuqi.chongzhi";
	// 测试设的固定回答 {状态, 正文}, 同样放在 System 属性里
	private static final String GUDING = "stubs.fuwuqi.guding";

	/** 在 127.0.0.1:80 (http) 和 :443 (https) 上启动, 已启动则不动 */
	public static void start() {
		synchronized (System.getProperties()) {
			if (System.getProperties().get(JIAN) != null) return;
			try {
				final HouTai ht = new HouTai();
				ht.chongzhi();
				final HttpHandler h = ex -> chuli(ht, ex);
				final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
				http.createContext("/", h);
				http.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "fuwuqi");
					t.setDaemon(true);
					return t;
				}));
				final HttpsServer https = https(h);
				// 在守护线程里 start, 服务器的分发线程也就是守护线程, 不挡 JVM 退出
				Thread t = new Thread(() -> {
					http.start();
					if (https != null) https.start();
				});
				t.setDaemon(true);
				t.start();
				t.join();
				System.getProperties().put(JIAN, (Runnable) ht::chongzhi);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** 重新读入初始数据 (没启动就先启动) */
	public static void reset() {
		start();
		System.getProperties().remove(GUDING);
		((Runnable) System.getProperties().get(JIAN)).run();
	}

	/** 测试用: 此后每个请求都答这个状态和正文 (服务器出错或答的不是 JSON), reset 时清掉 */
	public static void guDing(int zhuangtai, String ti) {
		start();
		System.getProperties().put(GUDING, new Object[] { zhuangtai, ti });
	}

	// 证书库即 javax.net.ssl.trustStore (构建时 keytool 生成)
	private static HttpsServer https(HttpHandler h) throws Exception {
		String ku = System.getProperty("javax.net.ssl.trustStore");
		if (ku == null) return null;
		char[] mm = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(ku)) {
			ks.load(in, mm);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, mm);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		s.setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.createContext("/", h);
		s.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "fuwuqi-s");
			t.setDaemon(true);
			return t;
		}));
		return s;
	}

	private static void chuli(HouTai ht, HttpExchange ex) {
		try {
			Object[] gd = (Object[]) System.getProperties().get(GUDING);
			if (gd != null) {
				byte[] b = ((String) gd[1]).getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders((Integer) gd[0], b.length);
				ex.getResponseBody().write(b);
				return;
			}
			byte[] ti = du(ex.getRequestBody());
			Map<String, List<String>> cs = new LinkedHashMap<>();
			biaodan(ex.getRequestURI().getRawQuery(), cs);
			byte[] wj = null;
			String lx = ex.getRequestHeaders().getFirst("Content-Type");
			if (lx != null && lx.startsWith("multipart/form-data")) {
				wj = duoduan(ti, lx.substring(lx.indexOf("boundary=") + 9).replace("\"", ""), cs);
			} else {
				biaodan(new String(ti, StandardCharsets.UTF_8), cs);
			}
			// Routing uses only the path, never the Host header or HTTP method, so the app's hosts
			// and api.weixin.qq.com share one handler and one state, though the real services are
			// separate hosts.
			Object da = ht.da(ex.getRequestURI().getPath(), cs, wj);
			if (da == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] chu;
			if (da instanceof byte[]) {
				chu = (byte[]) da;
				ex.getResponseHeaders().set("Content-Type", "image/png");
			} else {
				chu = ascii(da.toString()).getBytes(StandardCharsets.US_ASCII);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
			ex.sendResponseHeaders(200, chu.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(chu);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception e2) {
				// 已发过头
			}
		} finally {
			ex.close();
		}
	}

	// 非 ASCII 字符写成 \\uXXXX: 应用用平台默认字符集 new String(bytes)
	private static String ascii(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c < 128) b.append(c);
			else b.append(String.format("\\u%04x", (int) c));
		}
		return b.toString();
	}

	private static byte[] du(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toByteArray();
	}

	// a=1&hour[0]=10&hour[1]=11 → {a:[1], hour:[10,11]} (键去掉 [..])
	private static void biaodan(String s, Map<String, List<String>> cs) throws Exception {
		if (s == null || s.isEmpty()) return;
		for (String dui : s.split("&")) {
			int i = dui.indexOf('=');
			if (i < 0) continue;
			String k = URLDecoder.decode(dui.substring(0, i), "UTF-8");
			if (k.indexOf('[') > 0) k = k.substring(0, k.indexOf('['));
			cs.computeIfAbsent(k, x -> new ArrayList<>()).add(URLDecoder.decode(dui.substring(i + 1), "UTF-8"));
		}
	}

	// multipart: 文字段放进 cs, 返回文件段 f 的字节
	private static byte[] duoduan(byte[] ti, String bj, Map<String, List<String>> cs) {
		String s = new String(ti, StandardCharsets.ISO_8859_1);
		byte[] wj = null;
		for (String duan : s.split("--" + bj)) {
			int t = duan.indexOf("\r\n\r\n");
			int m = duan.indexOf("name=\"");
			if (t < 0 || m < 0) continue;
			String ming = duan.substring(m + 6, duan.indexOf('"', m + 6));
			String nei = duan.substring(t + 4, duan.length() - 2);
			if (duan.substring(0, t).contains("filename=")) {
				if (ming.equals("f")) wj = nei.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				cs.computeIfAbsent(ming, x -> new ArrayList<>())
						.add(new String(nei.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return wj;
	}
}
