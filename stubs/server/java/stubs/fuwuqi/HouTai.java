// 替代: 应用后端的状态与接口逻辑 (会员、场馆、订单、地区、图片、微信 OAuth), 由 FuWuQi 调用
package stubs.fuwuqi;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

class HouTai {

	static final File SHUJU = new File("stubs/server/shuju.json"); // 初始数据
	static final File SHENG = new File("src/main/assets/provinces.json"); // 省份 (与应用同一份)
	static final long SHIXIAO = 15 * 60; // 未付订单 15 分钟后失效 (秒)
	static final TimeZone BJ = TimeZone.getTimeZone("GMT+8");
	// 登录答复里的会员字段
	static final String[] ZIDUAN = { "admin_mch", "avatar", "birthday", "create_tim", "credit", "email", "freezed", "id",
			"login_num", "mobile", "nicename", "old_login_ip", "old_login_time", "point", "qq", "realname", "sex",
			"weight", "height" };
	// 订单列表的 18 个键
	static final String[] DINGDAN = { "add_time", "courts", "day", "evaluation_state", "goods_amount", "order_amount",
			"order_from", "order_id", "order_ops", "order_sn", "order_state", "order_type", "pay_state",
			"payment_code", "payment_time", "refund_amount", "refund_state", "mch" };

	JSONObject biaoqian, diqu, huandeng, zhifu;
	List<JSONObject> huiyuan, changguan, pinglun, dingdan;
	Map<String, JSONObject> huihua = new HashMap<>(); // sid → 会员
	Map<String, String> yanzhengma = new HashMap<>(); // 手机号/t → 验证码
	Map<String, String> weixin = new HashMap<>(); // access_token → openid
	Map<String, byte[]> tupian = new HashMap<>(); // 上传的头像
	Map<String, String> diming = new HashMap<>(); // 地区 id → 名称
	Random suiji = new Random();
	int xuhao;
	byte[] zhanwei; // 占位图

	synchronized void chongzhi() {
		try {
			JSONObject d = new JSONObject(new String(Files.readAllBytes(SHUJU.toPath()), StandardCharsets.UTF_8));
			biaoqian = d.getJSONObject("tags");
			diqu = d.getJSONObject("regions");
			huandeng = d.getJSONObject("slides");
			zhifu = d.getJSONObject("pay");
			huiyuan = lie(d.getJSONArray("members"));
			changguan = lie(d.getJSONArray("venues"));
			pinglun = lie(d.getJSONArray("comments"));
			dingdan = new ArrayList<>();
			huihua.clear();
			yanzhengma.clear();
			weixin.clear();
			tupian.clear();
			diming.clear();
			for (JSONObject m : huiyuan) {
				if (m.has("sid")) huihua.put(m.getString("sid"), m);
			}
			JSONArray sheng = new JSONArray(new String(Files.readAllBytes(SHENG.toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < sheng.length(); i++) {
				diming.put(sheng.getJSONObject(i).getString("id"), sheng.getJSONObject(i).getString("n"));
			}
			for (java.util.Iterator<String> k = diqu.keys(); k.hasNext();) {
				for (JSONObject o : lie(diqu.getJSONArray(k.next()))) diming.put(o.getString("id"), o.getString("n"));
			}
			// 初始订单: 下单时间为若干分钟前, 场次日期相对今天
			long now = miao();
			for (JSONObject o : lie(d.getJSONArray("orders"))) {
				JSONObject dd = xinDingdan(o.getString("order_id"), zhao(huiyuan, "id", o.getString("uid")),
						zhao(changguan, "id", o.getString("mid")), jintian() + o.getLong("dday") * 86400,
						strs(o.getJSONArray("hours")), strs(o.getJSONArray("courts")), now - o.getLong("ago_min") * 60);
				zhuangtai(dd, o.getString("state"));
				dd.put("evaluation_state", o.getString("evaluation_state"));
				dingdan.add(dd);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// 按路径分派; 返回 JSONObject / JSONArray / 图片字节, null 为 404
	synchronized Object da(String lujing, Map<String, List<String>> cs, byte[] wj) throws Exception {
		String[] s = lujing.replaceAll("^/+|/+$", "").split("/");
		if (s[0].equals("cities") && s.length == 2 && s[1].endsWith(".json")) {
			return diqu.optJSONArray(s[1].substring(0, s[1].length() - 5));
		}
		if (s[0].equals("img")) return zhanwei();
		if (s[0].equals("avatar")) return tupian.get(lujing);
		if (s[0].equals("sns") && s.length >= 2) return weixin(s[s.length - 1], cs);
		if (!s[0].equals("api") || s.length < 3) return null;
		// /api/组/动作/键/值/键/值..., 再并入查询串与表单
		Map<String, String> p = new HashMap<>();
		for (int i = 3; i + 1 < s.length; i += 2) p.put(s[i], s[i + 1]);
		for (Map.Entry<String, List<String>> e : cs.entrySet()) p.putIfAbsent(e.getKey(), e.getValue().get(0));
		JSONObject hy = huihua.get(p.get("sid"));
		JSONObject cg = zhao(changguan, "id", p.get("mid"));
		switch (s[1] + "/" + s[2]) {
		case "member/login":
			return denglu(p);
		case "member/thirdpartylogin": {
			JSONObject m = bangding(p.get("appname"), p.get("openid"));
			return m == null ? cuo("此账号还未注册") : dengluDaan(m);
		}
		case "member/send":
			return fasong(p, false);
		case "member/reset":
			return fasong(p, true);
		case "member/newmobile":
			if (zhao(huiyuan, "mobile", p.get("n")) != null) return cuo("该手机号已注册");
			zuoma(p);
			return ok("ok");
		case "member/viewcode": {
			String ma = yanzhengma.get(p.get("n") + "/" + p.get("t"));
			return ma == null ? cuo("验证码不存在") : new JSONObject().put("code", 0).put("data", ma);
		}
		case "member/create":
			return zhuce(p);
		case "member/updpasswd": {
			JSONObject m = zhao(huiyuan, "mobile", p.get("mobile"));
			if (m == null || !duima(p)) return cuo("验证码错误");
			m.put("passwd", p.get("passwd"));
			return ok("ok");
		}
		case "member/update":
			return gengxin(hy, p);
		case "member/avatar": {
			if (hy == null || wj == null) return cuo("上传失败");
			String lu = "avatar/" + hy.getString("id") + "_" + (++xuhao) + ".png";
			tupian.put("/" + lu, wj);
			return new JSONObject().put("code", 0).put("data", lu);
		}
		case "member/info":
			return hy == null ? cuo("请先登录") : new JSONObject().put("code", 0).put("data", xinxi(hy));
		case "member/tags":
			return biaoqian(hy, p);
		case "slide/index": {
			JSONArray a = huandeng.optJSONArray(p.get("pos"));
			return a == null ? new JSONArray() : a;
		}
		case "mch/recommended": {
			JSONArray a = new JSONArray();
			for (JSONObject v : changguan) {
				if (v.getString("city").equals(p.get("cityname")) && v.getJSONObject("services").has(p.get("svc")))
					a.put(liebiao(v));
			}
			return new JSONObject().put("code", "0").put("data", a);
		}
		case "mch/followlist": {
			if (hy == null) return cuo("请先登录");
			JSONArray a = new JSONArray();
			for (String mid : strs(hy.getJSONArray("follows"))) a.put(liebiao(zhao(changguan, "id", mid)));
			return new JSONObject().put("code", 0).put("data", a);
		}
		case "mch/follow":
			return guanzhu(hy, cg);
		case "mch/search":
			return sousuo(p.getOrDefault("kw", ""));
		case "mch/info":
			return cg == null ? cuo("没有此场馆") : new JSONObject().put("code", 0).put("data", xiangqing(hy, cg));
		case "mch/comment": {
			JSONArray a = new JSONArray();
			for (JSONObject c : pinglun) {
				if (c.getString("mid").equals(p.get("mid"))) a.put(c);
			}
			return new JSONObject().put("code", 0).put("data", a);
		}
		case "mch/day_price":
			return cg == null ? cuo("没有此场馆") : riJia(hy, cg, Long.parseLong(p.get("day")));
		case "order/booking":
			return yuding(hy, cg, p, cs);
		case "order/listing": {
			JSONArray a = new JSONArray();
			if (hy == null) return a;
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject o : dingdan) {
				if (o.getString("uid").equals(hy.getString("id"))) l.add(o);
			}
			// 新的在前
			l.sort((x, y) -> Long.compare(y.optLong("add_time") * 100000 + y.optLong("order_id"),
					x.optLong("add_time") * 100000 + x.optLong("order_id")));
			for (JSONObject o : l) a.put(new JSONObject(o, DINGDAN));
			return a;
		}
		case "order/info": {
			JSONObject o = dingdanOf(hy, p.get("id"));
			if (o == null) return cuo("没有此订单");
			return new JSONObject(o, new String[] { "addr", "mch", "mid", "order_amount", "order_sn", "lat", "lng",
					"order_state", "add_time", "goods" });
		}
		case "order/pay":
			return zhifu(dingdanOf(hy, p.get("order_id")), p.get("payby"));
		case "order/cancel": {
			JSONObject o = dingdanOf(hy, p.get("order_id"));
			if (o == null || !o.getString("order_state").equals("10"))
				return new JSONObject().put("code", "1").put("msg", "订单不能取消");
			zhuangtai(o, "0");
			return new JSONObject().put("code", "0").put("msg", "OK");
		}
		case "order/submit_comment":
			return pingjia(hy, dingdanOf(hy, p.get("order_id")), p);
		}
		return null;
	}

	// ---------------- 会员 ----------------

	private JSONObject denglu(Map<String, String> p) throws Exception {
		JSONObject m = zhao(huiyuan, "mobile", p.get("mobile"));
		if (m == null || !m.getString("passwd").equals(p.get("passwd"))) return cuo("账号或密码有误");
		if (p.get("appname") != null && p.get("openid") != null) {
			// 绑定第三方账号 (先从别的会员上解开)
			JSONObject jiu = bangding(p.get("appname"), p.get("openid"));
			if (jiu != null) jiu.getJSONObject("binds").remove(p.get("appname"));
			m.getJSONObject("binds").put(p.get("appname"), p.get("openid"));
		}
		return dengluDaan(m);
	}

	private JSONObject dengluDaan(JSONObject m) throws Exception {
		String sid = "sid-" + m.getString("id") + "-" + (++xuhao) + "-" + Integer.toHexString(suiji.nextInt());
		huihua.put(sid, m);
		JSONObject r = new JSONObject(m, ZIDUAN).put("code", 0).put("sid", sid);
		m.put("login_num", String.valueOf(m.optInt("login_num") + 1));
		m.put("old_login_time", String.valueOf(miao()));
		return r;
	}

	private JSONObject bangding(String appname, String openid) throws Exception {
		for (JSONObject m : huiyuan) {
			if (openid != null && openid.equals(m.getJSONObject("binds").optString(appname, null))) return m;
		}
		return null;
	}

	// send: 未注册的号发码; reset: 已注册的号发码
	private JSONObject fasong(Map<String, String> p, boolean yizhuce) throws Exception {
		if ((zhao(huiyuan, "mobile", p.get("n")) != null) != yizhuce)
			return new JSONObject().put("out", "1").put("msg", yizhuce ? "该手机号未注册" : "该手机号已注册");
		zuoma(p);
		return new JSONObject().put("out", "0");
	}

	private void zuoma(Map<String, String> p) {
		yanzhengma.put(p.get("n") + "/" + p.get("t"), String.format("%06d", suiji.nextInt(1000000)));
	}

	private boolean duima(Map<String, String> p) {
		String ma = yanzhengma.get(p.get("mobile") + "/" + p.get("t"));
		return ma != null && ma.equals(p.get("code"));
	}

	private JSONObject zhuce(Map<String, String> p) throws Exception {
		if (!duima(p)) return cuo("验证码错误");
		if (zhao(huiyuan, "mobile", p.get("mobile")) != null) return cuo("该手机号已注册");
		String id = String.valueOf(zuida(huiyuan, "id") + 1);
		JSONObject m = new JSONObject().put("id", id).put("mobile", p.get("mobile")).put("passwd", p.get("passwd"))
				.put("nicename", p.getOrDefault("name", "")).put("realname", p.getOrDefault("realname", ""))
				.put("sex", xingbie(p.getOrDefault("sex", "0"))).put("birthday", p.getOrDefault("birthday", ""))
				.put("height", p.getOrDefault("height", "")).put("weight", p.getOrDefault("weight", ""))
				.put("email", p.getOrDefault("email", "")).put("qq", p.getOrDefault("qq", ""))
				.put("avatar", p.getOrDefault("avatar", "")).put("admin_mch", "0").put("credit", "0")
				.put("point", "0").put("freezed", "0").put("create_tim", String.valueOf(miao()))
				.put("login_num", "0").put("old_login_ip", "").put("old_login_time", "")
				.put("binds", new JSONObject()).put("follows", new JSONArray())
				.put("tags", new JSONObject().put("area", new JSONArray()).put("person", new JSONArray())
						.put("position", new JSONArray()));
		if (p.get("appname") != null && p.get("openid") != null && bangding(p.get("appname"), p.get("openid")) == null)
			m.getJSONObject("binds").put(p.get("appname"), p.get("openid"));
		huiyuan.add(m);
		return ok("ok").put("data", id);
	}

	private JSONObject gengxin(JSONObject hy, Map<String, String> p) throws Exception {
		if (hy == null) return cuo("请先登录");
		JSONObject you = zhao(huiyuan, "mobile", p.get("mobile"));
		if (you != null && you != hy) return cuo("该手机号已注册");
		for (String k : new String[] { "mobile", "avatar", "nicename", "sex", "birthday", "height", "weight", "passwd" }) {
			if (p.get(k) != null) hy.put(k, k.equals("sex") ? xingbie(p.get(k)) : p.get(k));
		}
		return ok("OK");
	}

	// 性别存 "0" 男 / "1" 女
	private String xingbie(String s) {
		return s.equals("女") ? "1" : s.equals("男") ? "0" : s;
	}

	private JSONObject xinxi(JSONObject hy) throws Exception {
		JSONObject tags = new JSONObject();
		for (String lx : new String[] { "area", "person", "position" }) {
			JSONArray a = new JSONArray();
			for (String id : strs(hy.getJSONObject("tags").getJSONArray(lx))) a.put(new JSONObject().put("id", id).put("n", biaoqianMing(lx, id)));
			tags.put(lx, a);
		}
		return new JSONObject(hy, ZIDUAN).put("tags", tags);
	}

	private String biaoqianMing(String lx, String id) throws Exception {
		if (lx.equals("area")) return diming.get(id);
		JSONObject t = zhao(lie(biaoqian.getJSONArray(lx)), "id", id);
		return t == null ? null : t.getString("n");
	}

	private JSONObject biaoqian(JSONObject hy, Map<String, String> p) throws Exception {
		String lx = p.getOrDefault("tag_type", ""), id = p.get("tag_id"), dz = p.get("action");
		if (hy == null || !hy.getJSONObject("tags").has(lx) || biaoqianMing(lx, id) == null) return cuo("标签错误");
		JSONArray a = hy.getJSONObject("tags").getJSONArray(lx);
		List<String> l = strs(a);
		if ("ins".equals(dz) && !l.contains(id)) a.put(id);
		else if ("del".equals(dz) && l.contains(id)) a.remove(l.indexOf(id));
		else if (!"ins".equals(dz) && !"del".equals(dz)) return cuo("操作错误");
		return ok("ok");
	}

	// ---------------- 场馆 ----------------

	private JSONObject liebiao(JSONObject v) throws Exception {
		return new JSONObject(v, new String[] { "contract", "lat", "lng", "phone", "title", "thumb" })
				.put("alistprice", zuidi(v, "alistprice")).put("aprice", zuidi(v, "aprice"))
				.put("area", v.getString("district") + v.getString("community")).put("merchant_id", v.getString("id"));
	}

	// 各场地里最低的价 (还没有场地的馆为 0)
	private String zuidi(JSONObject v, String k) throws Exception {
		double d = Double.MAX_VALUE;
		for (JSONObject c : lie(v.getJSONArray("courts"))) d = Math.min(d, c.getDouble(k));
		return String.format(Locale.ROOT, "%.2f", d == Double.MAX_VALUE ? 0 : d);
	}

	private JSONObject sousuo(String kw) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject v : changguan) {
			if ((v.getString("title") + "|" + v.getString("addr") + "|" + v.getString("district") + "|"
					+ v.getString("city")).contains(kw)) {
				a.put(new JSONObject(v, new String[] { "addr", "lat", "lng", "title", "thumb" })
						.put("mch_tag", v.getString("merchant_tag")).put("mid", v.getString("id"))
						.put("svc_tag", v.getJSONObject("services").names().join(",").replace("\"", ""))
						.put("alistprice", zuidi(v, "alistprice")).put("aprice", zuidi(v, "aprice")));
			}
		}
		return new JSONObject().put("code", 0).put("data", a);
	}

	private JSONObject guanzhu(JSONObject hy, JSONObject cg) throws Exception {
		if (hy == null || cg == null) return cuo("关注失败");
		JSONArray a = hy.getJSONArray("follows");
		int i = strs(a).indexOf(cg.getString("id"));
		if (i >= 0) a.remove(i);
		else a.put(cg.getString("id"));
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("cancelled", i >= 0 ? 1 : 0));
	}

	private JSONObject xiangqing(JSONObject hy, JSONObject v) throws Exception {
		v.put("hits", String.valueOf(v.optInt("hits") + 1));
		int like = 0;
		for (JSONObject m : huiyuan) {
			if (strs(m.getJSONArray("follows")).contains(v.getString("id"))) like++;
		}
		boolean gz = hy != null && strs(hy.getJSONArray("follows")).contains(v.getString("id"));
		return new JSONObject(v, new String[] { "addr", "busroute", "city", "community", "content", "ctime",
				"district", "hits", "id", "keywords", "lat", "lng", "merchant_tag", "metro", "phone", "province",
				"short", "thumb", "title", "services" }).put("like", String.valueOf(like))
				.put("follow", new JSONObject().put("6", gz ? 1 : 0));
	}

	// 一天的场次表: 9-22 点开放, 18 点起为黄金时段 (p), 其余 a; 未付占用 w, 已付 o, 不开放 n
	private JSONObject riJia(JSONObject hy, JSONObject v, long day) throws Exception {
		JSONObject courts = new JSONObject();
		int k = 0;
		for (JSONObject c : lie(v.getJSONArray("courts"))) {
			JSONArray prx = new JSONArray();
			for (int h = 0; h < 24; h++) {
				String zt = zhanyong(v.getString("id"), day, c.getString("id"), h);
				if (h < 9 || h > 22) prx.put(new JSONObject().put("p", "0").put("s", "n"));
				else prx.put(new JSONObject().put("p", jia(c, h)).put("s",
						zt == null ? (h >= 18 ? "p" : "a") : zt.equals("10") ? "w" : "o"));
			}
			courts.put(String.valueOf(++k), new JSONObject(c, new String[] { "alistprice", "aprice", "id", "indoor",
					"n", "plistprice", "pprice" }).put("prx", prx));
		}
		int weifu = 0;
		for (JSONObject o : dingdan) {
			if (hy != null && o.getString("uid").equals(hy.getString("id")) && youxiao(o)
					&& o.getString("order_state").equals("10")) weifu++;
		}
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("unpaid", weifu).put("courts", courts));
	}

	private String jia(JSONObject c, int h) throws Exception {
		return c.getString(h >= 18 ? "pprice" : "aprice");
	}

	// 某场地某小时被哪个有效订单占着: 返回其状态 ("10"/"20"), 空闲为 null
	private String zhanyong(String mid, long day, String court, int h) throws Exception {
		for (JSONObject o : dingdan) {
			if (!o.getString("mid").equals(mid) || !youxiao(o)) continue;
			for (JSONObject g : lie(o.getJSONArray("goods"))) {
				if (g.getString("day").equals(String.valueOf(day)) && g.getString("court_id").equals(court)
						&& g.getString("hour").equals(String.valueOf(h))) return o.getString("order_state");
			}
		}
		return null;
	}

	// 已付, 或未付且未过 15 分钟
	private boolean youxiao(JSONObject o) throws Exception {
		String zt = o.getString("order_state");
		return zt.equals("20") || zt.equals("10") && o.getLong("add_time") + SHIXIAO > miao();
	}

	// ---------------- 订单 ----------------

	private JSONObject yuding(JSONObject hy, JSONObject cg, Map<String, String> p, Map<String, List<String>> cs)
			throws Exception {
		if (hy == null) return cuo("请先登录");
		for (JSONObject o : dingdan) {
			if (o.getString("uid").equals(hy.getString("id")) && o.getString("order_state").equals("10") && youxiao(o))
				return cuo("你有未付订单！");
		}
		List<String> hours = cs.getOrDefault("hour", new ArrayList<>()), courts = cs.getOrDefault("court", new ArrayList<>());
		if (cg == null || hours.isEmpty() || hours.size() != courts.size()) return cuo("请选择场次");
		long day = Long.parseLong(p.get("day"));
		List<String> yixuan = new ArrayList<>();
		for (int i = 0; i < hours.size(); i++) {
			int h = Integer.parseInt(hours.get(i));
			if (zhao(lie(cg.getJSONArray("courts")), "id", courts.get(i)) == null || h < 9 || h > 22
					|| yixuan.contains(courts.get(i) + "/" + h)) return cuo("场次不存在");
			if (zhanyong(cg.getString("id"), day, courts.get(i), h) != null) return cuo("场次已被预订");
			yixuan.add(courts.get(i) + "/" + h);
		}
		String id = String.valueOf(zuida(dingdan, "order_id") + 1);
		JSONObject o = xinDingdan(id, hy, cg, day, hours, courts, miao());
		o.put("order_from", p.getOrDefault("order_from", "1"));
		dingdan.add(o);
		return new JSONObject().put("code", 0).put("data", id);
	}

	private JSONObject xinDingdan(String id, JSONObject hy, JSONObject cg, long day, List<String> hours,
			List<String> courts, long shi) throws Exception {
		JSONArray goods = new JSONArray();
		double he = 0;
		for (int i = 0; i < hours.size(); i++) {
			JSONObject c = zhao(lie(cg.getJSONArray("courts")), "id", courts.get(i));
			int h = Integer.parseInt(hours.get(i));
			he += Double.parseDouble(jia(c, h));
			goods.put(new JSONObject().put("court_id", c.getString("id")).put("day", String.valueOf(day))
					.put("goods_name", c.getString("n") + " " + h + ":00-" + (h + 1) + ":00").put("goods_num", "1")
					.put("goods_price", jia(c, h)).put("goods_type", "1").put("hour", String.valueOf(h)).put("svc", "6"));
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		f.setTimeZone(BJ);
		String jine = String.format(Locale.ROOT, "%.2f", he);
		JSONObject o = new JSONObject().put("order_id", id).put("uid", hy.getString("id")).put("mid", cg.getString("id"))
				.put("add_time", String.valueOf(shi)).put("courts", String.valueOf(hours.size()))
				.put("day", String.valueOf(day)).put("evaluation_state", "0").put("goods_amount", jine)
				.put("order_amount", jine).put("order_from", "1").put("order_ops", "")
				.put("order_sn", f.format(new Date(shi * 1000)) + String.format("%04d", Integer.parseInt(id)))
				.put("order_type", "1").put("refund_amount", "0.00").put("refund_state", "0")
				.put("mch", cg.getString("title")).put("addr", cg.getString("addr")).put("lat", cg.getString("lat"))
				.put("lng", cg.getString("lng")).put("goods", goods);
		zhuangtai(o, "10");
		return o;
	}

	private void zhuangtai(JSONObject o, String zt) throws Exception {
		boolean fu = zt.equals("20");
		o.put("order_state", zt).put("pay_state", fu ? "1" : "0").put("payment_code", fu ? "alixpay" : "")
				.put("payment_time", fu ? String.valueOf(o.getLong("add_time") + 60) : "");
	}

	private JSONObject dingdanOf(JSONObject hy, String id) throws Exception {
		JSONObject o = zhao(dingdan, "order_id", id);
		return hy == null || o == null || !o.getString("uid").equals(hy.getString("id")) ? null : o;
	}

	// 支付参数; 付款只由支付服务确认, 这里不改订单状态
	private JSONObject zhifu(JSONObject o, String payby) throws Exception {
		if (o == null || !o.getString("order_state").equals("10") || !youxiao(o)) return cuo("订单已失效");
		String sn = o.getString("order_sn");
		if ("wxpay".equals(payby)) {
			String sj = String.valueOf(miao()), suiji = Integer.toHexString(sn.hashCode());
			return new JSONObject().put("appid", zhifu.getString("appid")).put("noncestr", suiji)
					.put("package", "Sign=WXPay").put("partnerid", zhifu.getString("partnerid"))
					.put("prepayid", "wx" + sn).put("timestamp", sj)
					.put("sign", md5(zhifu.getString("appid") + suiji + "wx" + sn + sj + zhifu.getString("key")));
		}
		if (!"alixpay".equals(payby)) return cuo("支付方式错误");
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("body", o.getString("mch") + " 场地预订")
				.put("it_b_pay", "15m").put("notify_url", zhifu.getString("notify_url")).put("out_trade_no", sn)
				.put("partner", zhifu.getString("partner")).put("seller_id", zhifu.getString("seller_id"))
				.put("show_url", zhifu.getString("show_url")).put("total_fee", o.getString("order_amount")));
	}

	private JSONObject pingjia(JSONObject hy, JSONObject o, Map<String, String> p) throws Exception {
		if (o == null || !o.getString("order_state").equals("20") || !o.getString("evaluation_state").equals("0"))
			return cuo("不能评价此订单");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(BJ);
		pinglun.add(0, new JSONObject().put("mid", o.getString("mid")).put("uid", hy.getString("id"))
				.put("full_name", hy.getString("nicename")).put("content", p.getOrDefault("content", ""))
				.put("n_service", p.getOrDefault("n_service", "0")).put("n_quality", p.getOrDefault("n_quality", "0"))
				.put("createtime", f.format(new Date())).put("parentid", "0").put("to_uid", "0"));
		o.put("evaluation_state", "1");
		return ok("ok");
	}

	// ---------------- 微信 OAuth ----------------

	private JSONObject weixin(String dz, Map<String, List<String>> cs) throws Exception {
		if (dz.equals("access_token")) {
			String code = cs.containsKey("code") ? cs.get("code").get(0) : "";
			// 授权码 wxcode_<微信用户>_<随机串>: 同一用户的码都换成同一个 openid
			int fen = code.lastIndexOf('_');
			if (!code.startsWith("wxcode_") || fen <= 7) return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
			String wei = code.substring(7, fen);
			weixin.put("wxtoken_" + wei, "wxopenid_" + wei);
			return new JSONObject().put("access_token", "wxtoken_" + wei).put("openid", "wxopenid_" + wei)
					.put("expires_in", 7200).put("refresh_token", "wxrefresh_" + wei).put("scope", "snsapi_userinfo");
		}
		if (dz.equals("userinfo")) {
			String token = cs.containsKey("access_token") ? cs.get("access_token").get(0) : "";
			String openid = weixin.get(token);
			if (openid == null || !cs.containsKey("openid") || !openid.equals(cs.get("openid").get(0)))
				return new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential");
			String wei = openid.substring(9);
			return new JSONObject().put("openid", openid).put("nickname", "微信用户" + wei).put("sex", 1)
					.put("headimgurl", "http://storage.example/img/wx/" + wei + ".png");
		}
		return null;
	}

	// ---------------- 小工具 ----------------

	// 一块纯色的 PNG 占位图
	private byte[] zhanwei() throws Exception {
		if (zhanwei == null) {
			BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = im.getGraphics();
			g.setColor(new Color(0x81C72E));
			g.fillRect(0, 0, 48, 48);
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(im, "png", b);
			zhanwei = b.toByteArray();
		}
		return zhanwei;
	}

	private static JSONObject zhao(List<JSONObject> l, String k, String v) {
		for (JSONObject o : l) {
			if (v != null && v.equals(o.optString(k, null))) return o;
		}
		return null;
	}

	private static int zuida(List<JSONObject> l, String k) {
		int m = 0;
		for (JSONObject o : l) m = Math.max(m, o.optInt(k));
		return m;
	}

	private static List<JSONObject> lie(JSONArray a) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	private static List<String> strs(JSONArray a) throws Exception {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
		return l;
	}

	private static long miao() {
		return System.currentTimeMillis() / 1000;
	}

	// 今天 0 点 (UTC+8) 的秒数
	private static long jintian() {
		Calendar c = Calendar.getInstance(BJ);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	private static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
			b.append(String.format("%02X", x));
		return b.toString();
	}

	private static JSONObject ok(String msg) throws Exception {
		return new JSONObject().put("code", 0).put("msg", msg);
	}

	private static JSONObject cuo(String msg) throws Exception {
		return new JSONObject().put("code", 1).put("msg", msg);
	}
}
