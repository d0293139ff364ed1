/*
 * Stand-in for the app's own back end (the HTTP API at http://203.0.113.10:9205/api/...), which
 * can't be had. It serves every URL that HttpUserApi and UserApiImpl post to, keeps everything in
 * memory and answers {"code", "msg", "data"} JSON with the entity property names the app parses.
 * Built on the JDK's com.sun.net.httpserver and fastjson only. Codes: 200 success, -1 token
 * timeout (as in response.base.BaseResponse), 400 any other failure.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final int SUCCESS = 200, TOKEN_TIMEOUT = -1, FAIL = 400;
    /**
     * Resolved against the working directory and read afresh on every advertisement request, so
     * publishAds takes effect on the next call without a restart.
     */
    static final String AD_FILE = "stubs/server/advertisement.json";

    // Field lists of the entities the answers are parsed into (space separated: ints, then strings).
    static final String PROFILE_KEYS = "img real_name birthday school cash_income cash education social_security"
            + " accumulation_fund wages_cm wages_pee wages_waters wages_type wages_month working_years work_unit loan_pee"
            + " credit_pee Loan_credit_pee credit_loan car_invoice car_licence car_type has_car housing_periods"
            + " housing_payments housing property_type business_license business_registration operating_life"
            + " public_account enterprise_name total_management professional_identity want_loan sex min";
    /**
     * The answer shape of userOrders. Here birthday is an int and housing_periods a string, while
     * REMY_INT and REMY_STR type them the other way round, so one stored value comes out
     * differently from userOrders and myOrders.
     */
    static final String REORDERS_INT = "birthday sex business_license education has_car social_security wages_type housing"
            + " credit_loan property_type working_years operating_life professional_identity accumulation_fund";
    static final String REORDERS_STR = "enterprise_name credit_pee work_unit img housing_payments wages_month car_type"
            + " cash_income housing_periods wages_waters business_registration public_account Loan_credit_pee wages_cm school"
            + " want_loan real_name cash wages_pee car_invoice car_licence total_management loan_pee";
    /**
     * The answer shape of myOrders, read from the order's own copy of the form, not from the
     * borrower's current profile.
     */
    static final String REMY_INT = "sex business_license education has_car housing_periods social_security wages_type"
            + " housing credit_loan property_type working_years operating_life professional_identity accumulation_fund";
    static final String REMY_STR = "enterprise_name credit_pee birthday work_unit img housing_payments wages_month car_type"
            + " cash_income wages_waters business_registration public_account Loan_credit_pee wages_cm school want_loan"
            + " real_name cash wages_pee car_invoice car_licence total_management loan_pee";
    /**
     * All five are required when a certification is submitted, and they are echoed back as
     * strings.
     */
    static final String CERT_KEYS = "enterprise_name enterprise_img id_card id_card_img real_name";
    /**
     * Shape of an instalment plan; stagePlan stores all six as strings and typed converts them
     * back on the way out.
     */
    static final String SSTAGE_INT = "pee proportion monthly_instalment pay_type", SSTAGE_STR = "mortgage payment_amount";
    static final String STAGE_INT = "type age sex", STAGE_STR = "img wages_cn real_name social_security accumulation_fund"
            + " wages_month working_years company_type school education student_id identification";
    /**
     * All six are required; relatives turns them into two contacts, one per prefix.
     */
    static final String RELATIVE_KEYS = "relatives_name relatives_relationship relatives_mobile friends_name"
            + " friends_relationship friends_mobile";
    static final String RESEARCH_INT = "mobile_type pay_type count", RESEARCH_STR = "name mobile id_card mail pee";

    /**
     * One per mobile. Each gets exactly two roles at register, and token is null while logged out.
     */
    static class User { int uid; String mobile, password, token; Role borrower, counsellor; }
    /**
     * urid comes from its own counter, apart from uid. profile holds a borrower's last accepted
     * loan form, and cert stays null until a certification is submitted.
     */
    static class Role { int urid, type; User user; String img; boolean forbidden;
        JSONObject profile = new JSONObject(); JSONObject cert; }
    /**
     * arrived is 1 until the borrower confirms the meeting (2). rows keeps advisers in joining
     * order, steps only grows, and cancelled is set only by usersOrder.
     */
    static class Order { int oid, arrived = 1; Role borrower; JSONObject app; String time; boolean cancelled;
        List<Row> rows = new ArrayList<>(); List<Step> steps = new ArrayList<>(); }
    /**
     * type is the adviser's state: 3 taken up to 10 loan paid, 11 evaluated, 12 cancelled.
     * operation is 2 for a direct take and 3 for a join by invitation; ops keeps the latest value
     * of each parameter sent to operation.
     */
    static class Row { Role adviser; int type = 3, operation = 2, arrived = 1; String time, estimate, fact;
        JSONObject ops = new JSONObject(); }
    /**
     * urid is 0 for an order-wide step, otherwise the adviser whose row moved.
     */
    static class Step { int status, urid; String time, note; }
    /**
     * type 10 is an order message, 2 an instalment and 1 an insurance order; alleges collects the
     * appeal texts sent for it.
     */
    static class Msg { int smid, uid, urid, type, oid, msid; String note, time; List<String> alleges = new ArrayList<>(); }
    /**
     * mpid stays 0 until the applicant form is saved; relId is the first of two consecutive
     * contact ids.
     */
    static class Stage { int msid, mpid, relId; String time; JSONObject plan, applicant, relatives; }
    static class Insurance { int oid; String outTradeNo, time; JSONObject form; boolean paid; }
    static class Part { String filename, type; byte[] bytes; }
    /**
     * s gives "" for a missing parameter and trims others; i goes through toInt, so missing or
     * non-numeric gives 0 and "3.9" gives 3.
     */
    static class Req { Map<String, String> params = new HashMap<>(); Map<String, Part> files = new HashMap<>(); String host;
        String s(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { return toInt(params.get(k)); } }

    /** A failure answer, thrown from a handler. */
    static class Reply extends RuntimeException {
        final int code;
        /**
         * Suppression and stack trace are turned off, so the throw is cheap; handle puts code and
         * message into the envelope.
         */
        Reply(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private HttpServer http;
    private ExecutorService pool;
    private final Random random = new Random();
    /**
     * now() is reached only through route, which handle runs while it holds this object's lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Each kind of id starts in its own block of ten thousand, so ids of different kinds do not
     * clash for the first 9999 of each; nextRel moves by two per stage.
     */
    private int nextUid = 10001, nextUrid = 20001, nextOid = 30001, nextMsid = 40001, nextMpid = 50001,
            nextIns = 60001, nextSmid = 70001, nextRel = 80001, nextFile = 1;
    /**
     * Re-keyed by resetMobile when a user changes number; usersByUid keeps the same user under its
     * fixed uid.
     */
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<Integer, User> usersByUid = new HashMap<>();
    /**
     * Insertion order matters: getCoordinate scans counsellors in registration order.
     */
    private final Map<Integer, Role> roles = new LinkedHashMap<>();
    /**
     * login drops a user's previous token, so each user has at most one live token here.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * Keyed "mobile#type", for example "13800000000#1"; useCode removes an entry once it is used.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Kept in creation order, so reversed() lists orders newest first.
     */
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    /**
     * Invitation code to {"oid"} plus an optional "estimate"; entries are never removed.
     */
    private final Map<String, JSONObject> invites = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>(), opinions = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<Integer, Stage> stages = new LinkedHashMap<>();
    private final Map<Integer, Insurance> insurances = new LinkedHashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    /**
     * Keyed by uid, not urid, so both roles of one user share a position: [x, y], read as
     * longitude and latitude by distance().
     */
    private final Map<Integer, double[]> coords = new HashMap<>();
    private String adFile = AD_FILE;

    /**
     * No state is usable until start binds the socket.
     */
    public StubServer() {
    }

    /** Binds 127.0.0.1 on port (0 = a free one) and returns the bound port. */
    public int start(int port) {
        try {
            // Backlog 0 lets the system pick its default queue length; a port of 0 lets the system
            // choose a free port, which the method returns.
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Daemon threads do not keep the JVM alive on their own; main parks its own thread
        // instead.
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        // A single context on "/" receives every path, and handle does the dispatch.
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    /** The only way an insurance order becomes paid. */
    public synchronized void markPaid(String outTradeNo) {
        // Linear scan by trade number; an unknown number throws rather than being ignored.
        for (Insurance ins : insurances.values()) {
            if (ins.outTradeNo.equals(outTradeNo)) { ins.paid = true; return; }
        }
        throw new IllegalArgumentException("no insurance order " + outTradeNo);
    }

    /** Publishes the banners and products of another file, as the operator's back office does; answers the file it replaces. */
    public synchronized String publishAds(String file) {
        // The new file is not read here; a missing or unreadable one only shows up on the next
        // advertisement request.
        String was = adFile;
        adFile = file;
        return was;
    }

    /** Bans the counsellor role of mobile, as the operator's back office does. */
    public synchronized void forbid(String mobile) {
        // Only the counsellor role is banned: orderTaking then refuses and /api/user/forbids
        // reports 1, while the borrower role works on.
        usersByMobile.get(mobile).counsellor.forbidden = true;
    }

    /** The code last sent to mobile for type: what its owner reads from the SMS. */
    public synchronized String codeFor(String mobile, int type) {
        // null when no code is pending for that pair, including after useCode has consumed it.
        return codes.get(mobile + "#" + type);
    }

    /** The reasons reported on an order, oldest first, as the operator's back office reads them. */
    public synchronized List<String> reportsOn(int oid) {
        List<String> out = new ArrayList<>();
        // reports is kept in arrival order, which gives oldest first.
        for (JSONObject report : reports) if (report.getIntValue("oid") == oid) out.add(report.getString("reason"));
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        // Defaults to port 9205 when no argument is given.
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 9205);
        System.out.println("http://127.0.0.1:" + port);
        // Joining its own thread blocks forever, which keeps the process alive while the daemon
        // pool serves requests.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Uploaded files are served outside the JSON envelope and without a token;
            // substring(7) drops the "/files/" prefix, so "/files/u1.jpg" looks up "u1.jpg".
            if (path.startsWith("/files/")) {
                Part f;
                synchronized (this) { f = files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
                return;
            }
            // The body is read and parsed before the lock is taken, so a slow upload does not hold
            // up other requests.
            Req r = parse(ex, readAll(ex.getRequestBody()));
            JSONObject answer;
            int status = 200;
            // All state is touched under this one monitor, so handlers run one at a time and see
            // each other's changes in order.
            synchronized (this) {
                try {
                    JSONObject data = route(path, r);
                    // Only an unknown path gives HTTP 404; a Reply failure goes out with HTTP 200
                    // and its code in the envelope.
                    if (data == null) { status = 404; answer = envelope(FAIL, "接口不存在", new JSONObject()); }
                    else answer = envelope(SUCCESS, "成功", data);
                } catch (Reply e) {
                    answer = envelope(e.code, e.getMessage(), new JSONObject());
                }
            }
            // Without DisableCircularReferenceDetect fastjson writes a "$ref" for an object placed
            // twice, such as getCoordinate's one array under both aroundCoordinate and
            // listCoordinate.
            send(ex, status, "application/json;charset=UTF-8",
                    JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    JSON.toJSONString(envelope(FAIL, "服务器错误", new JSONObject())).getBytes(StandardCharsets.UTF_8));
        } finally {
            // The exchange is closed on every path, including after send has already closed the
            // body stream.
            ex.close();
        }
    }

    /**
     * Matched on the exact path with the query left out, and the HTTP method is not checked, so
     * GET and POST reach the same handler; "/api/stage" and "/api/stage/stage" are different
     * endpoints.
     */
    private JSONObject route(String path, Req r) {
        switch (path) {
            case "/api/user/getValidateCode": return getValidateCode(r);
            // Needs no token: answers 1 when the trimmed mobile is registered, else 0.
            case "/api/user/checkUsers": return obj("is_user", usersByMobile.containsKey(r.s("mobile")) ? 1 : 0, "mobile", r.s("mobile"));
            case "/api/user/register": return register(r);
            case "/api/user/login": return login(r);
            case "/api/user/fixedPassword": return fixedPassword(r);
            case "/api/user/resetMobile": return resetMobile(r);
            case "/api/user/loginOut": return loginOut(r);
            case "/api/user/uploads": return uploads(r);
            case "/api/user/is_adviser": return isAdviser(r);
            case "/api/user/forbids": return obj("isforbids", role(r.i("urid")).forbidden ? 1 : 0, "urid", r.i("urid"));
            case "/api/user/orders": return userOrders(r);
            // 1 while the counsellor has never submitted a certification.
            case "/api/orders/isFirst": return obj("isFirst", counsellor(r.i("urid")).cert == null ? 1 : 0, "urid", r.i("urid"));
            case "/api/orders/hasOrdering": return hasOrdering(r);
            case "/api/orders/orderTaking": return orderTaking(r);
            case "/api/orders/arrive": return arrive(r);
            case "/api/orders/operation": return operation(r);
            case "/api/orders/orderStatus": return orderStatus(r);
            case "/api/orders/adviserData": return adviserData(r);
            case "/api/orders/myOrders": return myOrders(r);
            case "/api/orders/myLoan": return myLoan(r);
            case "/api/orders/Order2": return order2(r);
            case "/api/orders/usersOrder": return usersOrder(r);
            case "/api/orders/report": return report(r);
            case "/api/orders/createCode": return createCode(r);
            case "/api/orders/confirmCode": return confirmCode(r);
            case "/api/orders/joinOrder": return joinOrder(r);
            case "/api/setting/coordinate": return coordinate(r);
            case "/api/setting/getCoordinate": return getCoordinate(r);
            case "/api/setting/message": return message(r);
            case "/api/setting/allege": return allege(r);
            case "/api/setting/opinion": return opinion(r);
            case "/api/setting/changeImg": return changeImg(r);
            case "/api/stage/stage": return stagePlan(r);
            case "/api/stage": return stageApplicant(r);
            case "/api/stage/relatives": return relatives(r);
            case "/api/insurance/advertisement": return advertisement(r);
            case "/api/insurance/orders": return insuranceOrder(r);
            case "/api/insurance/search": return insuranceSearch(r);
            case "/api/insurance/androidalipay": return alipay(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private JSONObject getValidateCode(Req r) {
        // type 1 is registration, 2 password reset and 4 a new number in resetMobile; other types
        // issue a code with no registration check.
        String mobile = checkMobile(r.s("mobile"));
        int type = r.i("type");
        if (type == 1 && usersByMobile.containsKey(mobile)) throw fail("该手机号已注册");
        if (type == 2 && !usersByMobile.containsKey(mobile)) throw fail("该手机号未注册");
        // Zero-padded to six digits, so 4271 becomes "004271"; a new request overwrites the
        // pending code for the same mobile and type.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        // The code comes back in the answer as well as being stored, so a client can proceed
        // without an SMS.
        return obj("validateCode", code, "mobile", mobile);
    }

    private JSONObject register(Req r) {
        String mobile = checkMobile(r.s("mobile"));
        if (usersByMobile.containsKey(mobile)) throw fail("该手机号已注册");
        if (r.s("password").isEmpty()) throw fail("密码不能为空");
        // Checked last, so the code is consumed only once format, uniqueness and password have all
        // passed.
        useCode(mobile, 1, r.s("validateCode"));
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.password = r.s("password");
        // The first user, uid 10001, gets urid 20001 as borrower and 20002 as counsellor.
        u.borrower = newRole(u, 1);
        u.counsellor = newRole(u, 2);
        usersByMobile.put(mobile, u);
        usersByUid.put(u.uid, u);
        return obj("uid", u.uid, "mobile", mobile);
    }

    private Role newRole(User u, int type) {
        Role role = new Role();
        role.urid = nextUrid++;
        role.type = type;
        role.user = u;
        roles.put(role.urid, role);
        return role;
    }

    private JSONObject login(Req r) {
        User u = usersByMobile.get(r.s("mobile"));
        // Passwords are compared as given; an unknown mobile and a wrong password give the same
        // message.
        if (u == null || !u.password.equals(r.s("password"))) throw fail("用户名或密码错误");
        if (u.token != null) tokens.remove(u.token);
        // Hex of a random long followed by hex of nanoTime; the earlier token was already removed,
        // so only the newest login stays valid.
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(u.token, u);
        JSONArray list = new JSONArray();
        // The list is always borrower first, then counsellor.
        for (Role role : new Role[]{u.borrower, u.counsellor}) {
            list.add(obj("uid", u.uid, "urid", role.urid, "type", role.type, "mobile", u.mobile));
        }
        return obj("token", u.token, "list", list);
    }

    private JSONObject fixedPassword(Req r) {
        User u = usersByMobile.get(r.s("mobile"));
        if (u == null) throw fail("该手机号未注册");
        if (r.s("password").isEmpty()) throw fail("密码不能为空");
        // The type 2 code authorises the change in place of a token; any current token is left as
        // it is.
        useCode(u.mobile, 2, r.s("validateCode"));
        u.password = r.s("password");
        return obj("mobile", u.mobile);
    }

    private JSONObject resetMobile(Req r) {
        User u = user(r.i("uid"));
        String mobile = checkMobile(r.s("mobile"));
        if (usersByMobile.containsKey(mobile)) throw fail("该手机号已注册");
        // The code must have been requested for the new number with type 4.
        useCode(mobile, 4, r.s("validateCode"));
        // The old number is freed, so it can register again as a separate user.
        usersByMobile.remove(u.mobile);
        u.mobile = mobile;
        usersByMobile.put(mobile, u);
        return obj("mobile", mobile);
    }

    private JSONObject loginOut(Req r) {
        User u = user(r.i("uid"));
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
        return obj("moblie", u.mobile);
    }

    /**
     * Prefers the part named filedata and falls back to model.
     */
    private JSONObject uploads(Req r) {
        auth(r);
        Part f = r.files.containsKey("filedata") ? r.files.get("filedata") : r.files.get("model");
        if (f == null) throw fail("请选择上传的文件");
        // Takes an extension of one to five letters or digits at the end: "Photo.JPG" gives
        // ".JPG", "a.tar.gz" gives ".gz", and "README" gives none.
        Matcher m = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(f.filename == null ? "" : f.filename);
        // Stored names are u1, u2 and so on plus the lower-cased extension, so "Photo.JPG" becomes
        // "u1.jpg".
        String name = "u" + nextFile++ + (m.find() ? m.group().toLowerCase() : "");
        String guessed = URLConnection.guessContentTypeFromName(name);
        // A type guessed from the stored name wins ("u1.jpg" gives image/jpeg); otherwise the
        // part's own Content-Type, otherwise application/octet-stream.
        f.type = guessed != null ? guessed : f.type != null ? f.type : "application/octet-stream";
        files.put(name, f);
        // Built from the request's Host header, so the client fetches the file through the same
        // host and port it used.
        return obj("fileUrl", "http://" + r.host + "/files/" + name);
    }

    private JSONObject isAdviser(Req r) {
        auth(r);
        Role c = counsellor(r.i("urid"));
        // is_update 1 replaces the whole certification; any other value only reads it.
        if (r.i("is_update") == 1) {
            JSONObject cert = new JSONObject();
            for (String k : CERT_KEYS.split(" ")) {
                if (r.s(k).isEmpty()) throw fail("请填写完整的认证资料");
                cert.put(k, r.s(k));
            }
            // No reviewer exists, so a submitted certification is approved at once.
            cert.put("is_allow", 1);
            c.cert = cert;
        }
        // With no certification the answer holds is_allow 0 and empty strings.
        JSONObject out = typed(c.cert == null ? new JSONObject() : c.cert, "is_allow", CERT_KEYS);
        out.put("urid", c.urid);
        return out;
    }

    // ---------------------------------------------------------------- loan orders

    private JSONObject userOrders(Req r) {
        auth(r);
        Role b = borrower(r.i("urid"));
        // The read mode returns the last accepted profile and the borrower's open order, or oid 0
        // and has_order 0.
        if (r.i("is_update") != 1) {
            JSONObject out = typed(b.profile, REORDERS_INT, REORDERS_STR);
            Order cur = current(b);
            out.put("oid", cur == null ? 0 : cur.oid);
            out.put("has_order", cur == null ? 0 : 1);
            out.put("is_allow", "0");
            return out;
        }
        // A borrower may have only one open order at a time.
        if (current(b) != null) throw fail("您当前有正在进行的订单，不能发单");
        // Works on a copy, so a rejected amount leaves the stored profile untouched; keys not sent
        // keep their earlier values.
        JSONObject merged = (JSONObject) b.profile.clone();
        for (String k : PROFILE_KEYS.split(" ")) if (r.params.containsKey(k)) merged.put(k, r.s(k));
        // A whole number from 1 to 999999999 without a leading zero: "5000" passes, "05000", "0"
        // and "5000.5" fail.
        if (!str(merged.getString("want_loan")).matches("[1-9][0-9]{0,8}")) throw fail("请输入正确的借款金额");
        b.profile = merged;
        Order o = new Order();
        o.oid = nextOid++;
        o.borrower = b;
        // The order keeps its own map, so a later profile change does not alter an order already
        // sent.
        o.app = (JSONObject) merged.clone();
        o.time = now();
        orders.put(o.oid, o);
        // A step with no row is order-wide, so only the borrower is messaged.
        step(o, null, 1, "您的借款申请已提交，等待顾问接单");
        JSONObject out = typed(b.profile, REORDERS_INT, REORDERS_STR);
        out.put("oid", o.oid);
        out.put("has_order", 1);
        out.put("is_allow", "0");
        return out;
    }

    private JSONObject hasOrdering(Req r) {
        auth(r);
        Role role = role(r.i("urid"));
        Order o = current(role);
        // Works for either role through current(); for a counsellor only a row in states 3 to 10
        // counts.
        return obj("hasOrdering", o == null ? 0 : 1, "urid", role.urid, "oid", o == null ? 0 : o.oid);
    }

    private JSONObject orderTaking(Req r) {
        auth(r);
        Role c = counsellor(r.i("urid"));
        // is_allow is 1 for every stored certification, so this passes once one has been
        // submitted.
        if (c.cert == null || c.cert.getIntValue("is_allow") != 1) throw fail("您尚未通过顾问认证，不能接单");
        if (c.forbidden) throw fail("您已被禁用，不能接单");
        Order o = openOrder(r.i("oid"));
        if (o.borrower.user == c.user) throw fail("不能接自己的订单");
        // rowOf finds rows in any state, so a counsellor whose row was cancelled cannot take the
        // same order again.
        if (rowOf(o, c) != null) throw fail("您已接过该订单");
        // At most five advisers in states 3 to 10; finished and cancelled rows leave room.
        if (active(o).size() >= 5) throw fail("该订单顾问已满");
        // A direct take starts at state 3 with operation 2.
        Row w = addRow(o, c, 3, 2);
        step(o, w, 3, "顾问" + name(c) + "已接单");
        return obj("mobile", o.borrower.user.mobile, "orderTaking", 1, "oid", o.oid);
    }

    private JSONObject arrive(Req r) {
        auth(r);
        Role role = role(r.i("urid"));
        Order o = order(r.i("oid"));
        // The borrower confirms on the order itself; an adviser marks only its own row. No state
        // is checked, so arrival can be reported at any point.
        if (role == o.borrower) {
            o.arrived = 2;
        } else {
            Row w = rowOf(o, role);
            if (w == null) throw fail("您不在该订单中");
            w.arrived = 2;
        }
        return obj("arrived", 2, "oid", o.oid);
    }

    /**
     * One status step of an adviser's row. The row's state (order_type 3-12) moves on by the flags
     * the detail screen sends: handle (agree to deal), estimate, is_submit (materials), examine +
     * fact (review), sign (sign, then loan paid), star (evaluation). A 0 flag, or the borrower's quit,
     * cancels the row (12).
     */
    private JSONObject operation(Req r) {
        User u = auth(r);
        Role c = counsellor(r.i("urid"));
        Order o = openOrder(r.i("oid"));
        Row w = rowOf(o, c);
        if (w == null) throw fail("该顾问不在此订单中");
        int s = w.type;
        // States 11 and 12 are final for the row.
        if (s > 10) throw fail("该顾问的订单已结束");
        // The check is optional: a client that shows state 5 while the row is already at 6 is
        // refused and must refresh.
        if (r.params.containsKey("order_type") && r.i("order_type") != s) throw fail("订单状态已变更，请刷新订单状态");
        String reason = r.s("reason");
        int next;
        String note;
        // The borrower's 退单 (shown up to state 8) sends the row's state with no handle or sign.
        if (u == o.borrower.user && s <= 8 && r.i("handle") == -1 && r.i("sign") == -1) s = 0;
        switch (s) {
            case 0: next = 12; note = "借款人退单"; break;
            // From state 3 any call moves on to 4, whatever flags are sent.
            case 3: next = 4; note = "顾问已与客户联系，待面谈"; break;
            case 4:
                // Only handle 1 goes on; any other value, including a missing flag, cancels the
                // row.
                next = r.i("handle") == 1 ? 5 : 12;
                note = next == 5 ? "双方同意办理，待顾问预估额度" : "拒绝交易：" + reason;
                break;
            case 5:
                if (!isAmount(r.s("estimate"))) throw fail("请输入正确的预估额度");
                w.estimate = r.s("estimate");
                next = 6;
                note = "顾问预估额度" + w.estimate + "元，待提交资料";
                break;
            case 6:
                next = r.i("is_submit") == 1 ? 7 : 12;
                note = next == 7 ? "资料已提交，审核中" : "顾问退单";
                break;
            case 7:
                if (r.i("examine") == 1) {
                    if (!isAmount(r.s("fact"))) throw fail("请输入正确的实际额度");
                    w.fact = r.s("fact");
                    next = 8;
                    note = "审核通过，实际额度" + w.fact + "元，待签约";
                } else {
                    next = 12;
                    note = "审核未通过：" + reason;
                }
                break;
            case 8:
                next = r.i("sign") == 1 ? 9 : 12;
                note = next == 9 ? "签约成功，待放款" : "拒绝签约：" + reason;
                break;
            // State 9 reuses the sign flag: 1 records the loan as paid.
            case 9:
                next = r.i("sign") == 1 ? 10 : 12;
                note = next == 10 ? "已放款，待评价" : "拒绝放款：" + reason;
                break;
            // Rows only ever hold states 3 to 12 and those above 10 were refused, so only state 10
            // arrives here; all three ratings must be positive.
            default:
                if (r.i("star") <= 0 || r.i("star2") <= 0 || r.i("star3") <= 0) throw fail("请先评分");
                next = 11;
                note = "评价完成，交易完成";
        }
        // Every parameter but the token is copied, overwriting older values, so ops holds the
        // latest of each flag across all steps.
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("token")) w.ops.put(e.getKey(), e.getValue());
        w.type = next;
        step(o, w, next, note);
        // estimate and fact are "" until their steps have set them.
        return obj("mobile", o.borrower.user.mobile, "estimate", str(w.estimate), "fact", str(w.fact));
    }

    private JSONObject orderStatus(Req r) {
        auth(r);
        Order o = order(r.i("oid"));
        Role role = roles.get(r.i("urid"));
        boolean mine = role != null && rowOf(o, role) != null;
        JSONArray list = new JSONArray();
        // Walked backwards so the newest step comes first.
        for (int i = o.steps.size() - 1; i >= 0; i--) {
            Step st = o.steps.get(i);
            // A caller with a row on the order sees only order-wide steps and its own row's; the
            // borrower and others see every step.
            if (mine && st.urid != 0 && st.urid != role.urid) continue;
            list.add(obj("status", st.status, "create_time", st.time, "note", st.note));
        }
        return obj("list", list);
    }

    private JSONObject adviserData(Req r) {
        auth(r);
        Order o = order(r.i("oid"));
        List<Row> rows = new ArrayList<>(o.rows);
        Role role = roles.get(r.i("urid"));
        Row own = role == null ? null : rowOf(o, role);
        // The caller's own row is moved to the front; the rest keep joining order, cancelled rows
        // included.
        if (own != null) { rows.remove(own); rows.add(0, own); }
        JSONArray advisers = new JSONArray(), estimates = new JSONArray(), facts = new JSONArray();
        String want = o.app.getString("want_loan");
        for (Row w : rows) {
            JSONObject cert = w.adviser.cert == null ? new JSONObject() : w.adviser.cert;
            advisers.add(obj("urid", w.adviser.urid, "oid", o.oid, "real_name", name(w.adviser),
                    "enterprise_name", str(cert.getString("enterprise_name")), "enterprise_img", str(cert.getString("enterprise_img")),
                    "mobile", w.adviser.user.mobile, "order_type", w.type, "operation_type", w.operation, "is_hide", 0,
                    "create_time", w.time));
            // put_loan is the amount string as the adviser entered it.
            if (w.estimate != null) estimates.add(obj("urid", w.adviser.urid, "want_loan", want, "put_loan", w.estimate));
            if (w.fact != null) facts.add(obj("urid", w.adviser.urid, "want_loan", want, "put_loan", w.fact));
        }
        return obj("adviserList", advisers, "estimateList", estimates, "factList", facts);
    }

    private JSONObject myOrders(Req r) {
        Order o = order(r.i("oid"));
        JSONObject out = typed(o.app, REMY_INT, REMY_STR);
        out.put("create_time", o.time);
        out.put("order_type", summary(o));
        // has_order falls to 0 once the order is cancelled or finished.
        out.put("has_order", closed(o) ? 0 : 1);
        out.put("oid", o.oid);
        return out;
    }

    private JSONObject myLoan(Req r) {
        auth(r);
        Role b = borrower(r.i("urid"));
        JSONArray list = new JSONArray();
        for (Order o : reversed(orders.values())) {
            if (o.borrower != b) continue;
            List<Row> act = active(o);
            // The first active row names the order; failing that the first row in any state, and
            // "暂无顾问" when no adviser ever joined.
            Row lead = !act.isEmpty() ? act.get(0) : o.rows.isEmpty() ? null : o.rows.get(0);
            list.add(obj("oid", o.oid, "name", lead == null ? "暂无顾问" : name(lead.adviser),
                    "want_loan", o.app.getString("want_loan"), "create_time", o.time, "order_type", summary(o)));
        }
        return obj("list", list);
    }

    /** All orders of a counsellor (type 2, the role, as the app's my-orders screen sends it), newest first. */
    private JSONObject order2(Req r) {
        auth(r);
        Role c = counsellor(r.i("urid"));
        JSONArray list = new JSONArray();
        for (Order o : reversed(orders.values())) {
            // Rows in every state are listed, finished and cancelled ones included.
            Row w = rowOf(o, c);
            if (w == null) continue;
            list.add(obj("oid", o.oid, "real_name", str(o.app.getString("real_name")), "create_time", o.time,
                    "operation_type", w.operation, "mobile", o.borrower.user.mobile, "order_type", w.type,
                    "img", str(o.app.getString("img")), "want_loan", o.app.getString("want_loan")));
        }
        return obj("list", list);
    }

    /** Cancel: type1 "2" withdraws the counsellor urid from the order, otherwise the borrower cancels the order. */
    private JSONObject usersOrder(Req r) {
        User u = auth(r);
        Order o = openOrder(r.i("oid"));
        // type1 is compared as trimmed text, so "2" and " 2 " both mean the counsellor withdraws.
        if ("2".equals(r.s("type1"))) {
            Role c = counsellor(r.i("urid"));
            Row w = rowOf(o, c);
            // A finished (11) or already cancelled (12) row cannot be withdrawn.
            if (w == null || w.type > 10) throw fail("您不在该订单中");
            w.type = 12;
            step(o, w, 12, "顾问取消订单");
        } else {
            if (o.borrower.user != u) throw fail("无权取消该订单");
            o.cancelled = true;
            // Rows that are already finished keep state 11; every other row becomes 12.
            for (Row w : o.rows) if (w.type <= 10) w.type = 12;
            step(o, null, 12, "用户取消订单");
        }
        return obj("mobile", u.mobile, "oid", o.oid);
    }

    private JSONObject report(Req r) {
        User u = auth(r);
        Order o = order(r.i("oid"));
        if (r.s("reason").isEmpty()) throw fail("举报原因不能为空");
        // Any existing order may be reported, open or closed; urid and status are stored as sent.
        reports.add(obj("urid", r.i("urid"), "oid", o.oid, "status", r.i("status"), "reason", r.s("reason"), "create_time", now()));
        return obj("mobile", u.mobile);
    }

    private JSONObject createCode(Req r) {
        Order o = openOrder(r.i("oid"));
        String code;
        // Draws six-digit codes until one no existing invitation uses.
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (invites.containsKey(code));
        invites.put(code, obj("oid", o.oid));
        return obj("invitationCode", code, "oid", o.oid);
    }

    private JSONObject confirmCode(Req r) {
        JSONObject invite = invites.get(r.s("invitationCode"));
        if (invite == null) throw fail("邀请码不存在");
        // Only a non-empty estimate is stored on the invitation; an empty one leaves an earlier
        // value in place.
        if (!r.s("estimate").isEmpty()) invite.put("estimate", r.s("estimate"));
        return obj("invitationCode", r.s("invitationCode"), "oid", invite.getIntValue("oid"));
    }

    private JSONObject joinOrder(Req r) {
        auth(r);
        JSONObject invite = invites.get(r.s("invitationCode"));
        if (invite == null) throw fail("邀请码不存在");
        Role c = counsellor(r.i("urid"));
        // Unlike orderTaking, only the certification is checked here.
        if (c.cert == null || c.cert.getIntValue("is_allow") != 1) throw fail("您尚未通过顾问认证，不能加入订单");
        Order o = openOrder(invite.getIntValue("oid"));
        if (o.borrower.user == c.user) throw fail("不能加入自己的订单");
        if (rowOf(o, c) != null) throw fail("您已在该订单中");
        List<Row> act = active(o);
        if (act.size() >= 5) throw fail("该订单顾问已满");
        // An assistant joins at the stage the order's leading adviser has reached.
        Row w = addRow(o, c, act.isEmpty() ? 3 : act.get(0).type, 3);
        step(o, w, w.type, "顾问" + name(c) + "通过邀请码加入订单");
        return obj("has_code", 1, "oid", o.oid);
    }

    // ---------------------------------------------------------------- settings

    private JSONObject coordinate(Req r) {
        User u = user(r.i("uid"));
        double x, y;
        try {
            // x is treated as longitude and y as latitude by distance(); both must parse as
            // doubles.
            x = Double.parseDouble(r.s("x"));
            y = Double.parseDouble(r.s("y"));
        } catch (NumberFormatException e) {
            throw fail("坐标格式有误");
        }
        // Stored per user, so it replaces the previous position of both roles.
        coords.put(u.uid, new double[]{x, y});
        return obj("uid", u.uid, "x", x, "y", y);
    }

    /**
     * For a borrower: arrivedg 0 no adviser, 1 adviser took the order, 2 adviser made contact; arrived 2
     * once the borrower confirmed the meeting. For a counsellor the same for his own row, arrived 2 once
     * he reported arrival. The other party's coordinates come as aroundCoordinate (and listCoordinate);
     * a borrower with no adviser on his order gets the certified counsellors within mi metres.
     */
    private JSONObject getCoordinate(Req r) {
        Role me = role(r.i("urid"));
        // oid 0 falls back to the caller's current open order, which may be none.
        Order o = r.i("oid") != 0 ? order(r.i("oid")) : current(me);
        int arrivedg = 0, arrived = 1, hasAdviser = 0;
        JSONArray around = new JSONArray();
        if (o != null) {
            List<Row> act = active(o);
            hasAdviser = act.isEmpty() ? 0 : 1;
            if (me == o.borrower) {
                arrivedg = act.isEmpty() ? 0 : 1;
                arrived = o.arrived;
                for (Row w : act) {
                    // Any active row at 4 or beyond lifts arrivedg to 2, and at 5 or beyond
                    // arrived to 2, over the borrower's own flag; rows at 3 and 5 give 2 and 2.
                    if (w.type >= 4) arrivedg = 2;
                    if (w.type >= 5) arrived = 2;
                    addCoordinate(around, w.adviser);
                }
            } else {
                Row w = rowOf(o, me);
                if (w != null) {
                    // A counsellor at state 3 gets arrivedg 1, at 4 or later 2; arrived follows
                    // its own row's flag until the row reaches 5.
                    arrivedg = w.type == 3 ? 1 : 2;
                    arrived = w.type >= 5 ? 2 : w.arrived;
                }
                addCoordinate(around, o.borrower);
            }
        }
        // Only a borrower with no active adviser gets the nearby list.
        if (me.type == 1 && hasAdviser == 0) {
            double[] mine = coords.get(me.user.uid);
            for (Role c : roles.values()) {
                // Skips non-counsellors, counsellors with no certification, the caller's own
                // counsellor role and anyone with no stored position.
                if (c.type != 2 || c.cert == null || c.user == me.user || !coords.containsKey(c.user.uid)) continue;
                // When the borrower has no position or mi is 0 or less, every remaining counsellor
                // is listed; otherwise only those within mi metres.
                if (mine == null || r.i("mi") <= 0 || distance(mine, coords.get(c.user.uid)) <= r.i("mi")) addCoordinate(around, c);
            }
        }
        JSONObject out = obj("arrived", arrived, "arrivedg", arrivedg, "arrivedG", arrivedg, "has_adviser", hasAdviser,
                "oid", o == null ? 0 : o.oid, "aroundCoordinate", around, "listCoordinate", around);
        double[] mine = coords.get(me.user.uid);
        if (mine != null) out.put("personalCoordinate", obj("uid", me.user.uid, "x", mine[0], "y", mine[1]));
        return out;
    }

    private void addCoordinate(JSONArray list, Role role) {
        double[] c = coords.get(role.user.uid);
        if (c != null) list.add(obj("urid", role.urid, "type", role.type, "x", c[0], "y", c[1]));
    }

    /** type 4: the instalment (type 2) and insurance (type 1) messages of uid; otherwise the order messages (type 10) of urid. */
    private JSONObject message(Req r) {
        // When type is not 4, a non-zero urid selects messages by role and urid 0 falls back to
        // uid.
        int uid = r.i("uid"), urid = r.i("urid");
        boolean stageList = r.i("type") == 4;
        JSONArray list = new JSONArray();
        for (Msg m : reversed(messages)) {
            // type 4 keeps the caller's non-order messages; otherwise only type 10 messages for
            // the chosen role or user pass.
            if (stageList ? m.uid != uid || m.type == 10 : m.type != 10 || (urid != 0 ? m.urid != urid : m.uid != uid)) continue;
            Stage st = m.type == 2 ? stages.get(m.msid) : null;
            Insurance ins = m.type == 1 ? insurances.get(m.oid) : null;
            // is_success is 2 for an instalment whose stage exists, 1 for a paid insurance order
            // and 0 otherwise.
            list.add(obj("note", m.note, "createTime", m.time, "msid", m.msid, "oid", m.oid, "type", m.type,
                    "is_success", st != null ? 2 : ins != null && ins.paid ? 1 : 0, "mpid", st == null ? 0 : st.mpid, "is_report", 0, "smid", m.smid));
        }
        return obj("list", list);
    }

    private JSONObject allege(Req r) {
        Msg m = null;
        // smid values are unique, so at most one message matches.
        for (Msg x : messages) if (x.smid == r.i("smid")) m = x;
        if (m == null) throw fail("消息不存在");
        if (r.s("text").isEmpty()) throw fail("申诉内容不能为空");
        m.alleges.add(r.s("text"));
        return obj("has_code", 1, "smid", m.smid);
    }

    private JSONObject opinion(Req r) {
        User u = user(r.i("uid"));
        if (r.s("content").isEmpty()) throw fail("反馈内容不能为空");
        opinions.add(obj("uid", u.uid, "content", r.s("content"), "create_time", now()));
        return obj("uid", u.uid);
    }

    private JSONObject changeImg(Req r) {
        Role role = role(r.i("urid"));
        if (r.s("img").isEmpty()) throw fail("头像不能为空");
        role.img = r.s("img");
        // A borrower's picture also goes into the profile, so userOrders and the next loan form
        // carry it.
        if (role.type == 1) role.profile.put("img", role.img);
        return obj("urid", role.urid, "img", role.img);
    }

    // ---------------------------------------------------------------- instalments and insurance

    private JSONObject stagePlan(Req r) {
        // Any is_update other than 1 reads an existing plan by msid and needs no uid.
        if (r.i("is_update") != 1) {
            Stage st = stages.get(r.i("msid"));
            if (st == null) throw fail("分期订单不存在");
            return stageOut(st);
        }
        User u = user(r.i("uid"));
        // pee and monthly_instalment go through toInt, so "0", "abc" or a missing value is
        // refused.
        if (r.i("pee") <= 0 || r.i("monthly_instalment") <= 0) throw fail("分期信息不完整");
        Stage st = new Stage();
        st.msid = nextMsid++;
        st.time = now();
        st.plan = new JSONObject();
        // Stored as strings and typed on the way out, so "12.5" for pee comes back as 12.
        for (String k : (SSTAGE_INT + " " + SSTAGE_STR).split(" ")) st.plan.put(k, r.s(k));
        stages.put(st.msid, st);
        // The type 2 message carries the msid, which message() uses to report the stage.
        addMessage(u.uid, 0, 2, 0, st.msid, "手机分期申请已提交（" + r.i("pee") + "元，" + r.i("monthly_instalment") + "期）");
        return stageOut(st);
    }

    private JSONObject stageOut(Stage st) {
        JSONObject out = typed(st.plan, SSTAGE_INT, SSTAGE_STR);
        out.put("msid", st.msid);
        out.put("create_time", st.time);
        return out;
    }

    private JSONObject stageApplicant(Req r) {
        Stage st = stages.get(r.i("msid"));
        if (st == null) throw fail("分期订单不存在");
        if (r.i("is_update") == 1) {
            if (r.s("real_name").isEmpty()) throw fail("请填写真实姓名");
            JSONObject a = new JSONObject();
            for (String k : (STAGE_INT + " " + STAGE_STR).split(" ")) a.put(k, r.s(k));
            st.applicant = a;
            // The mpid is issued on the first save and kept when the form is sent again.
            if (st.mpid == 0) st.mpid = nextMpid++;
        } else if (st.applicant == null) {
            throw fail("分期资料不存在");
        }
        JSONObject out = typed(st.applicant, STAGE_INT, STAGE_STR);
        out.put("mpid", st.mpid);
        out.put("msid", st.msid);
        return out;
    }

    private JSONObject relatives(Req r) {
        Stage st = null;
        for (Stage x : stages.values()) {
            // A non-zero mpid selects by mpid, otherwise by msid.
            if ((r.i("mpid") != 0 && x.mpid == r.i("mpid")) || (r.i("mpid") == 0 && x.msid == r.i("msid"))) st = x;
        }
        // Contacts need a saved applicant form, which is what gives the stage an mpid.
        if (st == null || st.mpid == 0) throw fail("分期资料不存在");
        if (r.i("is_update") == 1) {
            JSONObject rel = new JSONObject();
            for (String k : RELATIVE_KEYS.split(" ")) {
                if (r.s(k).isEmpty()) throw fail("请填写完整的联系人信息");
                rel.put(k, r.s(k));
            }
            st.relatives = rel;
            // Two ids are taken once: the first stage gets 80001 for the relative and 80002 for
            // the friend, and the next gets 80003.
            if (st.relId == 0) { st.relId = nextRel; nextRel += 2; }
        } else if (st.relatives == null) {
            throw fail("联系人不存在");
        }
        JSONArray list = new JSONArray();
        String[] who = {"relatives", "friends"};
        for (int i = 0; i < 2; i++) {
            list.add(obj("relationship", st.relatives.getString(who[i] + "_relationship"), "name", st.relatives.getString(who[i] + "_name"),
                    "mobile", st.relatives.getString(who[i] + "_mobile"), "id", st.relId + i, "type", i + 1, "mpid", st.mpid));
        }
        return obj("list", list, "mpid", st.mpid, "msid", st.msid);
    }

    private JSONObject advertisement(Req r) {
        JSONObject all;
        try {
            all = JSON.parseObject(new String(Files.readAllBytes(Paths.get(adFile)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw fail("广告数据缺失");
        }
        // The type is used as a JSON key, so type 2 reads "2"; a key that is absent gives an empty
        // list.
        JSONArray list = all.getJSONArray(String.valueOf(r.i("type")));
        return obj("list", list == null ? new JSONArray() : list);
    }

    private JSONObject insuranceOrder(Req r) {
        User u = auth(r);
        // A non-zero uid names the user whose message list gets the order, in place of the token's
        // user.
        if (r.i("uid") != 0) u = user(r.i("uid"));
        if (r.s("name").isEmpty() || r.s("mobile").isEmpty() || r.s("id_card").isEmpty()) throw fail("请填写完整的投保信息");
        if (!isAmount(r.s("pee"))) throw fail("金额有误");
        Insurance ins = new Insurance();
        ins.oid = nextIns++;
        // Second-precision time followed by the internal id, for example "20240101120000" plus
        // "60001".
        ins.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ins.oid;
        ins.time = now();
        ins.form = new JSONObject();
        // Every parameter is kept except the token, and insuranceSearch reads the form back.
        ins.form.putAll(r.params);
        ins.form.remove("token");
        insurances.put(ins.oid, ins);
        addMessage(u.uid, 0, 1, ins.oid, 0, "手机屏保订单已提交（订单号" + ins.outTradeNo + "）");
        // pee times count, with a count of 0 or less treated as 1: pee "99.5" gives "99.50", and
        // with count 3 gives "298.50".
        String total = String.format("%.2f", Double.parseDouble(r.s("pee")) * Math.max(1, r.i("count")));
        return obj("out_trade_no", ins.outTradeNo, "order_id", String.valueOf(ins.oid), "oid", ins.oid, "total_amount", total,
                "subject", r.s("subject"), "order_body", r.s("body"), "prepay_id", "wx" + ins.outTradeNo, "app_id", "",
                "seller_id", "", "auth_code", "", "private_key", "", "alipay_public_key", "");
    }

    private JSONObject insuranceSearch(Req r) {
        Insurance ins = insurances.get(r.i("oid"));
        if (ins == null) throw fail("订单不存在");
        // "list" holds a single object here, not an array.
        JSONObject one = typed(ins.form, RESEARCH_INT, RESEARCH_STR);
        one.put("create_time", ins.time);
        one.put("order_id", String.valueOf(ins.oid));
        one.put("out_trade_no", ins.outTradeNo);
        one.put("is_success", ins.paid ? 1 : 0);
        return obj("list", one);
    }

    /** Answers the order's real state: paid only after markPaid, whatever the client says. */
    private JSONObject alipay(Req r) {
        Insurance ins = null;
        // Looked up by trade number, not by the internal id.
        for (Insurance x : insurances.values()) if (x.outTradeNo.equals(r.s("out_trade_no"))) ins = x;
        if (ins == null) throw fail("订单不存在");
        // The payment status sent by the client is not read; only markPaid makes this succeed.
        if (!ins.paid) throw fail("订单未支付");
        return obj("out_trade_no", ins.outTradeNo, "oid", ins.oid, "is_success", 1);
    }

    // ---------------------------------------------------------------- helpers

    private User auth(Req r) {
        User u = tokens.get(r.s("token"));
        // This code is -1 rather than 400, so the client can tell an expired login from other
        // failures; a missing token reads as "" and is never in the map.
        if (u == null) throw new Reply(TOKEN_TIMEOUT, "Token已过期，请重新登录");
        return u;
    }

    private User user(int uid) {
        User u = usersByUid.get(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Role role(int urid) {
        Role role = roles.get(urid);
        // Same message as for a missing user.
        if (role == null) throw fail("用户不存在");
        return role;
    }

    private Role borrower(int urid) {
        Role role = role(urid);
        if (role.type != 1) throw fail("请以借款人身份操作");
        return role;
    }

    private Role counsellor(int urid) {
        Role role = role(urid);
        if (role.type != 2) throw fail("请以顾问身份操作");
        return role;
    }

    private Order order(int oid) {
        Order o = orders.get(oid);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private Order openOrder(int oid) {
        Order o = order(oid);
        if (closed(o)) throw fail("订单已结束");
        return o;
    }

    private static List<Row> active(Order o) {
        List<Row> act = new ArrayList<>();
        // States 3 to 10 count as active; 11 and 12 do not.
        for (Row w : o.rows) if (w.type >= 3 && w.type <= 10) act.add(w);
        return act;
    }

    /**
     * Rows finished at 11 and cancelled at 12 close the order; 11 and 7 leave it open; rows all at
     * 12 leave it open for another adviser.
     */
    private static boolean closed(Order o) {
        if (o.cancelled) return true;
        boolean finished = false;
        for (Row w : o.rows) finished |= w.type == 11;
        return finished && active(o).isEmpty();
    }

    /** myLoan's order_type: 0 waiting for an adviser, 1 in progress, 2 done, 3 cancelled. */
    private static int summary(Order o) {
        // Cancellation is tested first because closed() is also true for a cancelled order.
        return o.cancelled ? 3 : closed(o) ? 2 : active(o).isEmpty() ? 0 : 1;
    }

    private static Row rowOf(Order o, Role role) {
        for (Row w : o.rows) if (w.adviser == role) return w;
        return null;
    }

    /** The open order of a borrower, or the open order where a counsellor's row is in progress (latest first). */
    private Order current(Role role) {
        for (Order o : reversed(orders.values())) {
            if (closed(o)) continue;
            Row w = rowOf(o, role);
            if (o.borrower == role || (w != null && w.type >= 3 && w.type <= 10)) return o;
        }
        return null;
    }

    private Row addRow(Order o, Role c, int type, int operation) {
        Row w = new Row();
        w.adviser = c;
        w.type = type;
        w.operation = operation;
        w.time = now();
        o.rows.add(w);
        return w;
    }

    /** Adds a status step and a system message for the borrower and, for a row step, its adviser. */
    private void step(Order o, Row w, int status, String note) {
        Step st = new Step();
        st.status = status;
        st.urid = w == null ? 0 : w.adviser.urid;
        st.time = now();
        st.note = note;
        o.steps.add(st);
        // Every step messages the borrower's role with type 10, so order messages are found by
        // urid.
        addMessage(o.borrower.user.uid, o.borrower.urid, 10, o.oid, 0, "订单" + o.oid + "：" + note);
        if (w != null) addMessage(w.adviser.user.uid, w.adviser.urid, 10, o.oid, 0, "订单" + o.oid + "：" + note);
    }

    private void addMessage(int uid, int urid, int type, int oid, int msid, String note) {
        Msg m = new Msg();
        m.smid = nextSmid++;
        m.uid = uid;
        m.urid = urid;
        m.type = type;
        m.oid = oid;
        m.msid = msid;
        m.note = note;
        m.time = now();
        messages.add(m);
    }

    private String name(Role c) {
        // Falls back to the mobile until a certification supplies a real name.
        return c.cert != null ? c.cert.getString("real_name") : c.user.mobile;
    }

    private void useCode(String mobile, int type, String code) {
        // A wrong code leaves the pending one in place, so the user can try again; stored codes
        // are never empty, so "" always fails.
        if (code.isEmpty() || !code.equals(codes.get(mobile + "#" + type))) throw fail("验证码错误");
        codes.remove(mobile + "#" + type);
    }

    private static String checkMobile(String mobile) {
        // Exactly eleven digits starting with 1; the value is already trimmed by Req.s.
        if (!mobile.matches("1[0-9]{10}")) throw fail("手机号格式有误");
        return mobile;
    }

    private static boolean isAmount(String s) {
        // Positive with at most two decimals: "12.5" passes, while "0", "0.00", "12.345" and "1e3"
        // fail.
        return s.matches("[0-9]+(\\.[0-9]{1,2})?") && Double.parseDouble(s) > 0;
    }

    private static double distance(double[] a, double[] b) {
        // Index 1 is latitude and index 0 longitude, matching how coordinate() stores x and y.
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        // Haversine over a sphere of radius 6371000 m; one degree of latitude comes to about
        // 111195 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private String now() {
        return dateFormat.format(new Date());
    }

    static Reply fail(String msg) {
        return new Reply(FAIL, msg);
    }

    /**
     * Copies first, so the source collection is left in its own order.
     */
    static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static int toInt(String s) {
        if (s == null) return 0;
        try {
            // "42" gives 42 and " 7 " gives 7.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                // The fallback truncates toward zero: "3.9" gives 3 and "-2.5" gives -2; anything
                // that still fails gives 0.
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Copies src into an entity-shaped object: the int names as ints (0 when unset), the string names as strings. */
    static JSONObject typed(JSONObject src, String ints, String strs) {
        // An ordered object, so fields go out in list order.
        JSONObject out = new JSONObject(true);
        for (String k : ints.split(" ")) out.put(k, toInt(src.getString(k)));
        // Reads each key as written but lower-cases its first letter in the answer, so
        // Loan_credit_pee goes out as loan_credit_pee.
        for (String k : strs.split(" ")) out.put(Character.toLowerCase(k.charAt(0)) + k.substring(1), str(src.getString(k)));
        return out;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        // Arguments must come in key, value pairs with String keys.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject envelope(int code, String msg, JSONObject data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    // ---------------------------------------------------------------- request parsing

    private Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        // Falls back to this server's own loopback address and port when the request carries no
        // Host header.
        r.host = host != null ? host : "127.0.0.1:" + http.getAddress().getPort();
        // Query parameters are read first, so a body parameter of the same name replaces them.
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // Takes the boundary whether quoted or bare, stopping at a quote or semicolon.
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), r);
        else form(new String(body, StandardCharsets.ISO_8859_1), r.params);
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                // A pair without '=' gets an empty value, and URLDecoder turns '+' into a space.
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | IOException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // A delimiter followed by "--" is the closing one and ends the walk.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            // Stops when there is no further delimiter or when a part's headers run past it.
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // Drops the CRLF before the next delimiter; Math.max gives an empty array for a part
            // with no content.
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            // The leading semicolon or whitespace keeps name= from matching inside filename=.
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
            if (name.find()) {
                // A part with a filename becomes a file, any other a UTF-8 text parameter; a later
                // part with the same name replaces an earlier one.
                if (file.find()) {
                    Part part = new Part();
                    part.filename = file.group(1);
                    part.type = type.find() ? type.group(1).trim() : null;
                    part.bytes = content;
                    r.files.put(name.group(1), part);
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 for end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpServer there is no body at all, whereas 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
