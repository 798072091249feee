// Stand-in for the app's server (server.example, resource-server.example): what each endpoint does.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's server: the work behind every endpoint of UrlConstant. Accounts and seed
 * records come from data/seed.json, the dictionary from data/dictionary.json, per-controller rules
 * from data/rules.json. Records are kept in memory per controller ("Api/RecordWaste", ...) and
 * belong to the logged-in enterprise; one generic handler serves list/save/update/delete, and the
 * switch in {@link #handle} holds the few endpoints that work differently.
 *
 * <p>rules.json, per controller (a "#detail" suffix names the store of its *_detail rows):
 * "out": {field: "src" | "src@dict"} adds list fields (a copy, or the dictionary label of the saved
 * key; dict may be "a,b" or a controller such as "Api/PurchaseCategory", whose record name is used);
 * "filters": {param: field} where a list parameter and the record field differ; "ignore": [param];
 * "date": the field start_time/end_time filter on (default target_time, then log_time); "rename":
 * {from: to} on save; "attachments": field for JSON attachments (default "attachments");
 * "attachment_dict": their label list, or {value: list} picked by the record's "attachment_dict_by"
 * field; "decimals": [field] handed back as decimal numbers; "defaults": {field: value} for list
 * fields a record lacks;
 * "attachment_flag": the type of attachments sent as plain URLs (attachments[i]=url);
 * "attachments_add": an update adds its attachments to the saved ones (those go through
 * .../delete_attachment); "module": ["module_key" | "module_key:field=value"] for the
 * warning statistics.
 */
final class Api {
    static final String[] FORMATS = {"", "catering_business_format", "circulation_business_format", "",
            "drug_business_format", "instrument_business_format", "cosmetics_business_format"};
    static final String[] DEALINGS = {"", "", "", "", "drug_dealing_type", "instrument_dealing_type", "cosmetics_dealing_type"};
    static final String[] PREFIXES = {"-", "food_", "circulation_", "product_", "drug", "instrument_", "cosmetics_"};
    static final String[] DETAIL_NAMES = {"", "社会信用代码", "许可证号", "地址", "联系人", "联系电话"};
    static final String[] USER_FIELDS = {"enterprise_id", "type_flag", "main_kind_remark", "area_type", "enterprise_name",
            "license", "social_credit_code", "produce_type", "main_kind_flag", "dealing_type"};
    static final String[] WEB_FIELDS = {"name", "名称", "specification", "规格", "batch", "批号", "amount", "数量",
            "provider", "供货/购货单位", "target_time", "日期", "remark", "备注"};
    static final Set<String> SKIP = Set.of("token", "id", "v", "enterprise_id");
    static final Set<String> IGNORED = Set.of("token", "v", "page_index", "page_size");

    final Path data;
    private final JSONObject seed, dict, rules;
    private final Random random = new Random();
    private List<JSONObject> accounts;
    private Map<String, JSONObject> tokens;
    private Map<String, List<JSONObject>> records;
    private Map<String, byte[]> files;
    private Map<String, String> sms;
    private int nextId;

    Api(Path data) {
        this.data = data;
        seed = JSON.parseObject(text("seed.json"), Feature.OrderedField);
        dict = JSON.parseObject(text("dictionary.json"), Feature.OrderedField);
        rules = JSON.parseObject(text("rules.json"), Feature.OrderedField);
    }

    synchronized void reset() {
        nextId = 1;
        tokens = new HashMap<>();
        records = new HashMap<>();
        files = new HashMap<>();
        sms = new HashMap<>();
        accounts = new ArrayList<>();
        for (Object o : seed.getJSONArray("accounts")) {
            JSONObject a = copy(seed.getJSONObject("account_defaults"));
            a.putAll(copy(o));
            a.put("operatorid", accounts.size() + 1);
            for (Object at : a.getJSONArray("enterprise_attachment_beans")) {
                ((JSONObject) at).put("id", nextId++);
                ((JSONObject) at).put("enterprise_id", a.get("enterprise_id"));
            }
            accounts.add(a);
        }
        JSONObject seeds = seed.getJSONObject("records");
        for (String ctrl : seeds.keySet()) {
            for (Object o : seeds.getJSONArray(ctrl)) {
                JSONObject s = (JSONObject) o;
                for (JSONObject a : accounts) {
                    JSONArray types = s.getJSONArray("type_flags");
                    if (types != null && !types.contains(a.get("type_flag"))) continue;
                    JSONObject r = copy(s);
                    r.remove("type_flags");
                    r.put("id", nextId++);
                    r.put("enterprise_id", a.get("enterprise_id"));
                    if (r.containsKey("enterprise_name")) r.put("enterprise_name", a.get("enterprise_name"));
                    r.putIfAbsent("log_time", now());
                    recs(ctrl).add(0, r);
                }
            }
        }
    }

    synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    synchronized void serve(String path, byte[] body) {
        files.put(path, body);
    }

    synchronized Reply handle(String method, String path, Map<String, Object> p) {
        if (path.startsWith("/Uploads/")) {
            byte[] b = files.get(path);
            Path f = data.resolve(path.substring(1)).normalize();
            if (b == null && f.startsWith(data) && Files.isRegularFile(f)) b = bytes(f);
            return b == null ? notFound(path) : new Reply(200, path.endsWith(".json") ? "application/json; charset=utf-8"
                    : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/" + path.replaceAll(".*\\.", "").replace("jpg", "jpeg"), b);
        }
        if (path.startsWith("/ArticlePublic/")) return Reply.html(text("privacy.html"));
        String[] s = path.substring(1).split("/");
        if (s.length != 3) return notFound(path);
        String ctrl = s[0] + "/" + s[1], action = s[2];
        if (!s[0].equals("Api")) return web(ctrl, action, method, p);
        String route = s[1] + "/" + action;
        switch (route) {
            case "Operator/login": {
                JSONObject a = account(p.get("username"), p.get("password"));
                return a == null ? fail("用户名或密码错误") : ok("登录成功", session(a));
            }
            case "Operator/user_switch": {
                JSONObject a = account(p.get("username"), p.get("password"));
                if (a == null) return fail("用户名或密码错误");
                for (JSONObject t : accounts) {
                    if (str(t.get("operatorid")).equals(str(p.get("operator_id"))) && t.get("social_credit_code").equals(a.get("social_credit_code"))) {
                        return ok("切换成功", session(t));
                    }
                }
                return fail("操作员不存在");
            }
            case "App/dictionary":
                return Reply.json(dict.toJSONString());
            case "APP/device_info":
                recs("Api/APP").add(0, copy(p));
                return ok("", null);
            case "Supervision/status_count": {
                int sign = 0, rect = 0;
                for (JSONObject r : recs("Api/Supervision")) {
                    if (!str(r.get("enterprise_id")).equals(str(p.get("enterprise_id")))) continue;
                    if (r.getIntValue("status_flag") == 10) sign++;
                    if (r.getIntValue("status_flag") == 20) rect++;
                }
                return ok("", obj("need_sign_count", sign, "need_rectification_count", rect));
            }
            case "Camera/getCameraUrl":
            case "Camera/getCameraPlaybackUrl": {
                JSONObject c = camera(str(p.get("camera_index")));
                boolean back = action.contains("Playback");
                if (c == null || back && !c.getBooleanValue("playback")) return Reply.json(obj("code", "1", "msg", "摄像头不存在或不支持回放").toJSONString());
                String url = "rtsp://camera.example/" + (back ? "playback/" : "live/") + p.get("camera_index") + "?line=" + p.get("camera_line")
                        + (back ? "&beginTime=" + p.get("beginTime") + "&endTime=" + p.get("endTime") : "");
                return Reply.json(obj("code", "0", "msg", "success", "data", obj("url", url)).toJSONString());
            }
            case "Camera/postCameraOnline": {
                JSONArray list = new JSONArray();
                for (Object code : p.get("camera_codes") instanceof Collection ? (Collection<?>) p.get("camera_codes") : List.of()) {
                    JSONObject c = camera(str(code));
                    list.add(obj("indexCode", code, "online", c != null && c.getIntValue("online") == 1 ? "1" : "0"));
                }
                return Reply.json(obj("code", "0", "msg", "success", "data", obj("total", list.size(), "list", list)).toJSONString());
            }
            default:
        }
        JSONObject a = tokens.get(str(p.get("token")));
        if (a == null && s[1].equals("Upload")) return Reply.json(obj("result", false, "msg", "登录已失效，请重新登录", "paths", new JSONArray()).toJSONString());
        if (a == null) return fail("登录已失效，请重新登录");
        switch (route) {
            case "Upload/Business":
            case "Upload/Dish": {
                JSONArray paths = new JSONArray();
                Object f = p.get("files");
                for (Object part : f instanceof List ? (List<?>) f : f == null ? List.of() : List.of(f)) {
                    if (!(part instanceof Part)) continue;
                    String name = ((Part) part).filename, ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                    String at = "/Uploads/" + action + "/" + now().substring(0, 10).replace("-", "") + "/" + nextId++ + ext;
                    files.put(at, ((Part) part).bytes);
                    paths.add(at);
                }
                if (paths.isEmpty()) return Reply.json(obj("result", false, "msg", "没有上传的文件", "paths", paths).toJSONString());
                return Reply.json(obj("result", true, "msg", "上传成功", "paths", paths).toJSONString());
            }
            case "Operator/change":
                if (!a.getString("password").equals(str(p.get("old")))) return fail("原密码错误");
                if (str(p.get("password")).isEmpty()) return fail("新密码不能为空");
                if (!str(p.get("password")).equals(str(p.get("confirm")))) return fail("两次输入的新密码不一致");
                a.put("password", p.get("password"));
                return ok("密码修改成功", null);
            case "Operator/list": {
                JSONArray list = new JSONArray();
                String code = p.containsKey("social_credit_code") ? str(p.get("social_credit_code")) : a.getString("social_credit_code");
                for (JSONObject t : accounts) {
                    if (t != a && code.equals(t.getString("social_credit_code"))) {
                        list.add(obj("operatorid", t.get("operatorid"), "enterprise_name", t.get("enterprise_name"), "name", t.get("name"), "username", t.get("username")));
                    }
                }
                return ok("共" + list.size() + "条", list);
            }
            case "Enterprise/detail": {
                JSONObject d = copy(a);
                for (String k : new String[]{"username", "password", "name", "operatorid", "produce_items"}) d.remove(k);
                d.put("id", a.get("enterprise_id"));
                d.put("main_kind", label("enterprise_main_kind_flag", a.get("main_kind_flag")));
                d.put("main_kind_remark", FORMATS[a.getIntValue("type_flag")].isEmpty() ? d.get("main_kind") : label(FORMATS[a.getIntValue("type_flag")], a.get("main_kind_remark")));
                d.put("dealing", a.get("dealing_type"));
                return ok("", d);
            }
            case "Enterprise/upload": {
                JSONArray beans = a.getJSONArray("enterprise_attachment_beans");
                for (int type = 2; type <= 3; type++) {
                    for (Object url : list(p.get(type == 2 ? "licences" : "attachments"))) {
                        beans.add(obj("id", nextId++, "enterprise_id", a.get("enterprise_id"), "attachment_type", type,
                                "file_name", str(url).replaceAll(".*/", ""), "url", url));
                    }
                }
                return ok("保存成功", null);
            }
            case "Enterprise/delete_attachment":
                return a.getJSONArray("enterprise_attachment_beans").removeIf(at -> str(((JSONObject) at).get("id")).equals(str(p.get("id"))))
                        ? ok("删除成功", null) : fail("附件不存在");
            case "Enterprise/locate":
                a.put("lat", p.get("lat"));
                a.put("lon", p.get("lon"));
                return ok("", null);
            case "Enterprise/change_main_kind_remark":
            case "Enterprise/change_dealing": {
                boolean kind = action.contains("kind");
                String list = (kind ? FORMATS : DEALINGS)[a.getIntValue("type_flag")], text = str(p.get(kind ? "main_kind_remark" : "dealing"));
                Object key = null;
                for (Object e : list.isEmpty() ? new JSONArray() : dict.getJSONArray(list)) {
                    if (((JSONObject) e).getString("value").equals(text)) key = ((JSONObject) e).get("key");
                }
                if (key == null) return fail(kind ? "经营业态不存在" : "经营范围不存在");
                a.put(kind ? "main_kind_remark" : "dealing_type", kind ? key : text);
                return ok("修改成功", null);
            }
            case "Enterprise/change_area_type":
                if (!str(label("area_type_flag", p.get("area_type"))).equals(str(p.get("area_type")))) {
                    a.put("area_type", Integer.parseInt(str(p.get("area_type"))));
                    return ok("修改成功", null);
                }
                return fail("区域类型不存在");
            case "Enterprise/produce_item_list":
                return ok("", a.getJSONArray("produce_items") == null ? new JSONArray() : a.getJSONArray("produce_items"));
            case "Enterprise/employee_list":
                p.remove("page_index"); // each page sends its own window of ids
                return records("Api/Employee", "list", p, a);
            case "Enterprise/supervision_result_list":
                p.remove("page_index"); // each page sends its own window of ids
                return records("Api/Supervision", "list", p, a);
            case "Enterprise/warning_statistic_info":
                return warningInfo(a);
            case "Enterprise/warning_statistic_business":
                return warningBusiness(a);
            case "Enterprise/warning_statistic_supervision": {
                JSONArray all = new JSONArray(), sign = new JSONArray(), rect = new JSONArray();
                for (JSONObject r : mine("Api/Supervision", a)) {
                    all.add(str(r.get("id")));
                    if (r.getIntValue("status_flag") == 10) sign.add(str(r.get("id")));
                    if (r.getIntValue("status_flag") == 20) rect.add(str(r.get("id")));
                }
                return ok("", obj("daily_supervision_count", all.size(), "daily_supervision_not_confirm_count", sign.size(),
                        "daily_supervision_not_rectification_count", rect.size(), "daily_supervision_ids", all,
                        "daily_supervision_not_confirm_ids", sign, "daily_supervision_not_rectification_ids", rect));
            }
            case "SMS/supervision": {
                if (!str(p.get("phone")).matches("1\\d{10}")) return fail("手机号码格式不正确");
                sms.put(str(p.get("phone")), String.format("%06d", random.nextInt(1_000_000)));
                return ok("验证码已发送", null);
            }
            case "Supervision/sign": {
                JSONObject r = find("Api/Supervision", p, a);
                if (r == null || r.getIntValue("status_flag") != 10) return fail("该记录无需签字");
                if (str(p.get("vcode")).isEmpty() || !str(p.get("vcode")).equals(sms.get(str(p.get("phone"))))) return fail("验证码错误");
                sms.remove(str(p.get("phone")));
                boolean failed = false;
                for (Object d : r.getJSONArray("supervision_result_detail_beans")) failed |= ((JSONObject) d).getIntValue("status_flag") == 2;
                r.put("attendant", p.get("contact"));
                r.put("phone", p.get("phone"));
                r.put("status_flag", failed ? 20 : 40);
                return ok("签字成功", null);
            }
            case "Supervision/save_feedback":
            case "Supervision/update_feedback":
                return feedback(p, a, action.startsWith("save"));
            case "RecordDefault/list": {
                JSONObject models = new JSONObject(true);
                JSONObject defaults = seed.getJSONObject("default_submits");
                for (String k : defaults.keySet()) {
                    if (defaults.getJSONObject(k).getJSONArray("kinds").contains(a.get("main_kind_remark"))) models.put(k, defaults.getJSONObject(k).get("label"));
                }
                return ok("", models);
            }
            case "RecordDefault/save":
                for (Object k : list(p.get("models"))) {
                    JSONObject d = seed.getJSONObject("default_submits").getJSONObject(str(k));
                    if (d == null) return fail("模块不存在：" + k);
                    create(d.getString("ctrl"), d.getJSONObject("set"), a).put("default_flag", true);
                }
                return ok("保存成功", null);
            case "RecordCirculationCommon/supplier_list": {
                JSONArray list = new JSONArray();
                Set<String> names = new java.util.HashSet<>();
                for (JSONObject r : mine(ctrl, a)) {
                    String name = str(r.get("supplier"));
                    if (r.getIntValue("report_type_flag") != 21 || name.isEmpty() || !name.contains(str(p.get("name"))) || !names.add(name)) continue;
                    list.add(obj("name", name, "certificate_expirydate", r.get("certificate_expirydate"), "licence_expirydate",
                            r.get("licence_expirydate"), "attachment_list", r.get("attachment_list")));
                }
                return ok("共" + list.size() + "条", list);
            }
            case "RecordSelfInspection/self_inspection_list": {
                JSONArray list = new JSONArray();
                for (Object o : seed.getJSONArray("self_inspection_templates")) {
                    JSONObject t = (JSONObject) o;
                    if (t.getJSONArray("category_flags").stream().anyMatch(c -> str(c).equals(str(p.get("category_flag"))))) {
                        list.add(obj("id", t.get("id"), "title", t.get("title"), "url", t.get("url")));
                    }
                }
                return ok("", list);
            }
            case "RecordSelfInspection/save": {
                JSONObject json = JSON.parseObject(str(p.get("self_inspection_json")));
                for (Object o : seed.getJSONArray("self_inspection_templates")) {
                    JSONObject t = (JSONObject) o;
                    if (json != null && str(t.get("id")).equals(str(json.get("self_inspection_id")))) {
                        p.put("category_flag", t.get("category_flags"));
                        p.put("self_inspection_title", t.get("title"));
                    }
                }
                if (!p.containsKey("category_flag")) return fail("自查模板不存在");
                break;
            }
            case "CommonInformation/save_with_detail":
            case "CommonInformation/update_with_detail":
            case "CommonInformation/record_save_with_detail":
                return information(ctrl, action, p, a);
            case "RecordRecall/save": {
                String text = str(p.remove("details"));
                JSONArray details = JSON.parseArray(text.isEmpty() ? "[]" : text);
                JSONObject r = create(ctrl, p, a);
                for (Object d : details) {
                    ((JSONObject) d).put("record_recall_id", r.get("id"));
                    create(ctrl + "#detail", (JSONObject) d, a);
                }
                return ok("保存成功", out(ctrl, r));
            }
            case "RecordRecall/detail":
                return list(ctrl + "#detail", p, a);
            case "RecordProductionFeeding/save":
            case "RecordProductionFeeding/update":
                if (p.get("material_info") != null) p.put("material_info", JSON.parseArray(str(p.get("material_info"))));
                break;
            case "RecordMorningCheck/fine":
                p.put("fine", "是");
                break;
            case "RecordMorningCheck/save":
                p.putIfAbsent("fine", "否");
                break;
            default:
        }
        return records(ctrl, action, p, a);
    }

    /** The generic record handler: list, save/add, update/edit and delete of one controller's records. */
    private Reply records(String ctrl, String action, Map<String, Object> p, JSONObject a) {
        String store = action.endsWith("_detail") || action.equals("detail_list") ? ctrl + "#detail" : ctrl;
        switch (action) {
            case "list":
            case "listx":
            case "detail_list":
            case "historic_records":
                return list(store, p, a);
            case "save":
            case "add":
            case "submit":
            case "fine":
            case "save_record":
            case "save_detail":
                return ok("保存成功", out(store, create(store, p, a)));
            case "update":
            case "edit":
            case "update_record":
            case "update_detail": {
                JSONObject r = find(store, p, a);
                if (r == null) return fail("记录不存在");
                merge(store, r, p);
                return ok("保存成功", out(store, r));
            }
            case "delete":
            case "delete_record":
            case "delete_detail": {
                JSONObject r = find(store, p, a);
                if (r == null) return fail("记录不存在");
                recs(store).remove(r);
                return ok("删除成功", null);
            }
            case "delete_attachment":
                for (JSONObject r : mine(store, a)) {
                    Object atts = r.get(attachmentField(store));
                    if (atts instanceof JSONArray && ((JSONArray) atts).removeIf(x -> x instanceof JSONObject && str(((JSONObject) x).get("id")).equals(str(p.get("id"))))) {
                        return ok("删除成功", null);
                    }
                }
                return fail("附件不存在");
            default:
                return notFound(ctrl + "/" + action);
        }
    }

    private Reply list(String store, Map<String, Object> p, JSONObject a) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : mine(store, a)) if (matches(store, r, p)) hits.add(r);
        int size = p.containsKey("page_size") ? Integer.parseInt(str(p.get("page_size"))) : 20;
        int from = p.containsKey("page_index") ? Integer.parseInt(str(p.get("page_index"))) * size : 0;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) page.add(out(store, hits.get(i)));
        return ok("共" + hits.size() + "条", page);
    }

    /** Each request parameter filters the record field of the same name (or the one rules name). */
    private boolean matches(String store, JSONObject r, Map<String, Object> p) {
        JSONObject rule = rule(store), alias = rule.getJSONObject("filters");
        String date = "";
        for (Object f : new Object[]{rule.get("date"), "target_time", "log_time"}) {
            if (date.isEmpty() && f != null) date = day(str(r.get(str(f))));
        }
        for (Map.Entry<String, Object> e : p.entrySet()) {
            String k = e.getKey();
            List<?> wanted = list(e.getValue());
            if (IGNORED.contains(k) || wanted.isEmpty() || str(wanted.get(0)).isEmpty() || rule.getJSONArray("ignore") != null && rule.getJSONArray("ignore").contains(k)) continue;
            if (k.equals("start_time") || k.equals("end_time")) {
                int c = date.compareTo(day(str(e.getValue())));
                if (k.equals("start_time") ? c < 0 : c > 0) return false;
                continue;
            }
            String field = alias != null && alias.containsKey(k) ? alias.getString(k) : k.equals("ids") ? "id" : k;
            boolean exact = k.equals("type") || k.matches("(.*_)?(ids?|type|flag)");
            boolean any = false;
            for (Object have : list(r.get(field))) {
                for (Object w : wanted) any |= exact ? str(have).equals(str(w)) : str(have).contains(str(w));
            }
            if (!any) return false;
        }
        return true;
    }

    private JSONObject create(String store, Map<String, Object> p, JSONObject a) {
        JSONObject r = new JSONObject(true);
        r.put("id", nextId++);
        r.put("enterprise_id", a.get("enterprise_id"));
        merge(store, r, p);
        r.put("log_time", now());
        if (str(r.get("target_time")).isEmpty()) r.put("target_time", now().substring(0, 10));
        recs(store).add(0, r);
        return r;
    }

    /** Form fields go in as sent; *_json fields carrying a JSON object are merged into the record. */
    private void merge(String store, JSONObject r, Map<String, Object> p) {
        JSONObject rule = rule(store);
        for (Map.Entry<String, Object> e : p.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (SKIP.contains(k) || v instanceof Part || v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof Part) continue;
            if (k.endsWith("_json") && str(v).trim().startsWith("{")) {
                for (Map.Entry<String, Object> j : JSON.parseObject(str(v), Feature.OrderedField).entrySet()) {
                    if (j.getKey().equals("attachments") && j.getValue() instanceof JSONArray) {
                        putAttachments(store, r, (JSONArray) j.getValue(), p);
                    } else if (j.getKey().equals("ext_value") && j.getValue() instanceof JSONArray) {
                        JSONArray ext = new JSONArray();
                        for (Object o : (JSONArray) j.getValue()) {
                            JSONObject x = (JSONObject) o;
                            ext.add(obj("title", x.get("title"), "value", x.get("value")));
                            if (x.get("key") != null || x.get("name") != null) r.put(str(x.get(x.get("key") != null ? "key" : "name")), x.get("value"));
                        }
                        r.put("ext_list", ext);
                    } else if (!SKIP.contains(j.getKey())) {
                        r.put(j.getKey(), j.getValue());
                    }
                }
            } else if (k.equals(attachmentField(store)) && rule.containsKey("attachment_flag")) {
                JSONArray urls = new JSONArray();
                for (Object url : list(v)) urls.add(obj("type", rule.get("attachment_flag"), "url", url));
                putAttachments(store, r, urls, p);
            } else {
                r.put(k, v);
            }
        }
        JSONObject rename = rule.getJSONObject("rename");
        if (rename != null) for (String from : rename.keySet()) if (r.containsKey(from)) r.put(rename.getString(from), r.remove(from));
    }

    private String attachmentField(String store) {
        return rule(store).getString("attachments") == null ? "attachments" : rule(store).getString("attachments");
    }

    /** Sets the record's attachments, or adds them to the saved ones where rules say "attachments_add". */
    private void putAttachments(String store, JSONObject r, JSONArray in, Map<String, Object> p) {
        Object dicts = rule(store).get("attachment_dict");
        String by = rule(store).getString("attachment_dict_by");
        if (dicts instanceof JSONObject) dicts = ((JSONObject) dicts).get(str(p.containsKey(by) ? p.get(by) : r.get(by)));
        JSONArray list = attachments(in, dicts == null ? null : str(dicts));
        if (rule(store).getBooleanValue("attachments_add") && r.get(attachmentField(store)) instanceof JSONArray) {
            list.addAll(0, r.getJSONArray(attachmentField(store)));
        }
        r.put(attachmentField(store), list);
    }

    /** JSON attachments [{type, url}] become {id, attachment_type_flag, attachment_type (label from dicts), url}. */
    private JSONArray attachments(JSONArray in, String dicts) {
        JSONArray outList = new JSONArray();
        for (Object o : in) {
            if (!(o instanceof JSONObject)) {
                outList.add(o);
                continue;
            }
            JSONObject x = (JSONObject) o;
            Object type = x.get(x.containsKey("type") ? "type" : x.containsKey("attachment_type_flag") ? "attachment_type_flag" : "attachment_type");
            Object name = dicts == null ? "附件" : label(dicts, type);
            outList.add(obj("id", nextId++, "attachment_type_flag", type, "attachment_type", Objects.equals(name, type) ? "附件" : name, "url", x.get("url")));
        }
        return outList;
    }

    /** A list row: the stored record plus the fields rules "out" derives (labels, copies). */
    private JSONObject out(String store, JSONObject r) {
        JSONObject o = copy(r);
        JSONObject spec = rule(store).getJSONObject("out");
        if (spec != null) {
            for (String k : spec.keySet()) {
                String[] src = spec.getString(k).split("@");
                Object v = r.get(src[0]);
                if (v != null) o.put(k, src.length > 1 ? label(src[1], v) : v);
            }
        }
        JSONObject defaults = rule(store).getJSONObject("defaults");
        if (defaults != null) for (String k : defaults.keySet()) o.putIfAbsent(k, defaults.get(k));
        for (Object f : list(rule(store).get("decimals"))) {
            if (str(o.get(f)).matches("-?\\d+(\\.\\d+)?")) o.put(str(f), Double.valueOf(str(o.get(f))));
        }
        o.putIfAbsent("attachments", new JSONArray());
        return o;
    }

    /** The label of a saved key: from the named dictionary lists, or the name of a record of a controller. */
    private Object label(String dicts, Object key) {
        for (String d : dicts.split(",")) {
            if (d.contains("/")) {
                for (JSONObject r : recs(d)) if (str(r.get("id")).equals(str(key))) return r.get("name");
            } else if (dict.getJSONArray(d) != null) {
                for (Object e : dict.getJSONArray(d)) if (str(((JSONObject) e).get("key")).equals(str(key))) return ((JSONObject) e).get("value");
            }
        }
        return key;
    }

    private Reply information(String ctrl, String action, Map<String, Object> p, JSONObject a) {
        JSONObject json = JSON.parseObject(str(p.get("information_json")));
        JSONArray infos = json == null ? null : json.getJSONArray("informations");
        if (infos == null) return fail("参数错误");
        for (Object o : infos) {
            JSONObject in = (JSONObject) o;
            Object type = in.containsKey("type_flag") ? in.get("type_flag") : in.get("type");
            if (str(in.get("name")).isEmpty()) continue;
            JSONArray details = new JSONArray();
            for (Object d : in.getJSONArray("details") == null ? new JSONArray() : in.getJSONArray("details")) {
                JSONObject x = (JSONObject) d;
                Object code = x.containsKey("type_flag") ? x.get("type_flag") : x.get("type");
                String name = x.getString("name") != null ? x.getString("name") : str(code).matches("[1-5]") ? DETAIL_NAMES[Integer.parseInt(str(code))] : str(code);
                if (!str(x.get("value")).isEmpty()) details.add(obj("id", nextId++, "name", name, "value", x.get("value")));
            }
            JSONObject r = null;
            if (action.startsWith("update")) {
                r = find(ctrl, p, a);
                if (r == null) return fail("记录不存在");
            } else if (action.startsWith("record")) {
                for (JSONObject x : mine(ctrl, a)) if (str(x.get("type_flag")).equals(str(type)) && Objects.equals(x.get("name"), in.get("name"))) r = x;
                if (r != null && details.isEmpty()) continue;
            }
            if (r == null) r = create(ctrl, Map.of(), a);
            r.put("type_flag", Integer.valueOf(str(type)));
            r.put("name", in.get("name"));
            r.put("common_information_detail_beans", details);
        }
        return ok("保存成功", null);
    }

    private Reply feedback(Map<String, Object> p, JSONObject a, boolean save) {
        JSONObject json = JSON.parseObject(str(p.get("feedback_json")));
        Map<String, Object> q = Map.of("id", json == null ? "" : str(json.get("supervision_result_id")));
        JSONObject r = find("Api/Supervision", q, a);
        if (r == null || r.getIntValue("status_flag") != 20) return fail("该记录无需整改");
        JSONArray beans = r.getJSONArray("supervision_result_detail_feedback_beans"), atts = r.getJSONArray("supervision_result_attachment_beans");
        for (Object o : json.getJSONArray("feedbacks")) {
            JSONObject f = (JSONObject) o, bean = null;
            for (Object b : beans) if (!save && str(((JSONObject) b).get("id")).equals(str(f.get("feedback_id")))) bean = (JSONObject) b;
            if (bean == null && !save) return fail("反馈不存在");
            if (bean == null) beans.add(bean = obj("id", nextId++, "supervision_result_detail_id", f.get("result_detail_id")));
            bean.put("content", f.get("content"));
            String fid = str(bean.get("id"));
            List<?> photos = list(f.get("photos"));
            if (!photos.isEmpty()) atts.removeIf(x -> fid.equals(str(((JSONObject) x).get("supervision_result_detail_feedback_id"))));
            for (Object url : photos) {
                atts.add(obj("is_photo", true, "supervision_result_detail_id", str(f.get("result_detail_id")),
                        "supervision_result_detail_feedback_id", fid, "file_url", url));
            }
        }
        r.put("status_flag", 30);
        return ok("提交成功", null);
    }

    private Reply warningInfo(JSONObject a) {
        LocalDate today = LocalDate.now();
        long days = ChronoUnit.DAYS.between(today, LocalDate.parse(day(a.getString("expire_date"))));
        JSONArray overdue = new JSONArray();
        List<JSONObject> staff = mine("Api/Employee", a);
        for (JSONObject e : staff) {
            String end = day(str(e.get("health_certificate_end_time")));
            if (!end.isEmpty() && end.compareTo(today.toString()) < 0) overdue.add(str(e.get("id")));
        }
        boolean checked = false;
        for (JSONObject r : mine("Api/RecordSelfInspection", a)) checked |= str(r.get("log_time")).startsWith(today.toString().substring(0, 7));
        return ok("", obj("certificate_days", days, "certificate_is_overdue", days < 0, "employee_count", staff.size(),
                "health_certificate_overdue_count", overdue.size(), "health_certificate_overdue_ids", overdue,
                "warning_information", checked ? "" : "本月尚未提交企业自查记录"));
    }

    private Reply warningBusiness(JSONObject a) {
        JSONArray beans = new JSONArray();
        String prefix = PREFIXES[a.getIntValue("type_flag")], today = now().substring(0, 10);
        for (String ctrl : rules.keySet()) {
            for (Object m : rules.get(ctrl) instanceof JSONObject ? list(rules.getJSONObject(ctrl).get("module")) : List.of()) {
                String[] spec = str(m).split("[:=]");
                if (!spec[0].startsWith(prefix)) continue;
                int count = 0, todays = 0;
                for (JSONObject r : mine(ctrl, a)) {
                    if (spec.length == 3 && !str(r.get(spec[1])).equals(spec[2])) continue;
                    count++;
                    if (str(r.get("log_time")).startsWith(today)) todays++;
                }
                beans.add(obj("module", spec[0], "today_count", todays, "count", count));
            }
        }
        return ok("", obj("submission_module_beans", beans));
    }

    /** The web list pages (Cosmetics/Instrument/Drug .../list and .../add) and the questionnaire page. */
    private Reply web(String ctrl, String action, String method, Map<String, Object> p) {
        JSONObject a = tokens.get(str(p.get("token")));
        if (a == null) return Reply.html(page("请先登录", "<p>登录已失效，请重新登录</p>"));
        if (ctrl.startsWith("Question/")) return Reply.html(text("question.html"));
        StringBuilder b = new StringBuilder();
        if (action.equals("add") && method.equals("POST")) {
            create(ctrl, p, a);
            return Reply.html(page("保存成功", "<p>保存成功</p>"));
        } else if (action.equals("add")) {
            b.append("<form method=\"post\" action=\"add?token=").append(esc(str(p.get("token")))).append("\">");
            for (int i = 0; i < WEB_FIELDS.length; i += 2) {
                b.append("<p><label>").append(WEB_FIELDS[i + 1]).append(" <input name=\"").append(WEB_FIELDS[i]).append("\"></label></p>");
            }
            return Reply.html(page("新增记录", b.append("<button type=\"submit\">提交</button></form>").toString()));
        } else if (!action.equals("list")) {
            return notFound(ctrl + "/" + action);
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : mine(ctrl, a)) if (matches(ctrl, r, p)) hits.add(r);
        b.append("<p>共").append(hits.size()).append("条</p><table border=\"1\"><tr>");
        for (int i = 1; i < WEB_FIELDS.length; i += 2) b.append("<th>").append(WEB_FIELDS[i]).append("</th>");
        for (JSONObject r : hits) {
            b.append("</tr><tr>");
            for (int i = 0; i < WEB_FIELDS.length; i += 2) b.append("<td>").append(esc(str(r.get(WEB_FIELDS[i])))).append("</td>");
        }
        return Reply.html(page("记录列表", b.append("</tr></table>").toString()));
    }

    private JSONObject account(Object username, Object password) {
        for (JSONObject a : accounts) {
            if (a.getString("username").equals(str(username)) && a.getString("password").equals(str(password))) return a;
        }
        return null;
    }

    private JSONObject session(JSONObject a) {
        // "<account id>|<random>": the app keys its daily flags on the part before "|"
        String token = a.get("operatorid") + "|" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JSONObject u = new JSONObject(true);
        for (String k : USER_FIELDS) u.put(k, a.get(k));
        u.put("token", token);
        return u;
    }

    private JSONObject camera(String code) {
        for (JSONObject c : recs("Api/EnterpriseCamera")) if (str(c.get("camera_number")).equals(code)) return c;
        return null;
    }

    private JSONObject find(String store, Map<String, Object> p, JSONObject a) {
        String id = str(p.get(p.containsKey("id") ? "id" : p.containsKey("detail_id") ? "detail_id" : "record_id"));
        for (JSONObject r : mine(store, a)) if (str(r.get("id")).equals(id)) return r;
        return null;
    }

    private List<JSONObject> mine(String store, JSONObject a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : recs(store)) if (Objects.equals(r.get("enterprise_id"), a.get("enterprise_id"))) list.add(r);
        return list;
    }

    private List<JSONObject> recs(String store) {
        return records.computeIfAbsent(store, k -> new ArrayList<>());
    }

    private JSONObject rule(String store) {
        JSONObject r = rules.getJSONObject(store);
        return r == null ? new JSONObject() : r;
    }

    private String text(String name) {
        return new String(bytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(Path f) {
        try {
            return Files.readAllBytes(f);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JSONObject copy(Object o) {
        return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static List<?> list(Object v) {
        return v == null ? List.of() : v instanceof Collection ? new ArrayList<>((Collection<?>) v) : Collections.singletonList(v);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    static Reply ok(String msg, Object data) {
        return Reply.json(obj("result", true, "msg", msg, "data", data).toJSONString());
    }

    static Reply fail(String msg) {
        return Reply.json(obj("result", false, "msg", msg, "data", null).toJSONString());
    }

    static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("no such endpoint: " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** One multipart file part. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A reply: status, content type, body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(String text) {
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String text) {
            return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
