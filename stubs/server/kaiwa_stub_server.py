#!/usr/bin/env python3
"""Stand-in for the app's API server (the real one can't be had), Python 3 standard library only.

Answers every request the app's request core makes (app.cloud.CloudRequest, CloudFunctions and the
Parse-style config/class reads), computed from state it keeps in memory: users, sessions,
verification codes, bindings, devices, profiles, images, orders, feedback, metrics, TTS audio.

    python3 kaiwa_stub_server.py [--port N] [--host 127.0.0.1]

The port also comes from KAIWA_STUB_PORT (default 8787). Requests are accepted under any service
path prefix (e.g. /app/mojikaiwa/account/profile). Uploads go to PUT /oss/<key>, or path-style
/<bucket>/<key> as an object-store client sends them; inspectUploadedFile_v2 then checks them. Verification codes are written to stdout as
"VERIFICATION-CODE <target> <code>" and can be read back by a test through GET /__test/codes.
GET .../pages/<path>[?q=...] answers a plain HTML page titled after the path (the config's page URLs,
the search engines of the Parse class SearchWebService), for the app's web views.

Errors answer HTTP 400 (401 for sessions) with {"code": <code>, "error": <text>}:
    209        invalid or expired session (the app refreshes its session on it)
    100000001  missing or invalid parameter
    100000003  too much feedback (FeedbackActivity shows "limited")
    100000007  verification code asked for too often
    100000010  account deactivated
    100000012  not an image (inspectUploadedFile_v2)
    100003004  wrong password
    100003005  account not found
    100005001  wrong or expired verification code
    100006001  already bound to another account
Test-only controls, for the tests' own use: POST /__test/expire-session {sessionId},
POST /__test/mark-paid {orderId}, POST /__test/review-seconds {seconds}, GET /__test/codes, GET /__test/metrics, POST /__test/reset.
"""
import argparse
import hashlib
import io
import json
import os
import re
import secrets
import struct
import sys
import threading
import time
import wave
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SESSION_SECONDS = 30 * 24 * 3600
CODE_SECONDS = 10 * 60
CODE_INTERVAL_SECONDS = 1
FEEDBACK_PER_DAY = 5
REVIEW_SECONDS = 1.0


class ApiError(Exception):
    def __init__(self, code, message, status=400):
        super().__init__(message)
        self.code, self.message, self.status = code, message, status


def now_ms():
    return int(time.time() * 1000)


def iso(ms):
    return time.strftime("%Y-%m-%dT%H:%M:%S", time.gmtime(ms / 1000)) + ".%03dZ" % (ms % 1000)


def hash_password(password, salt=None):
    salt = salt or secrets.token_hex(8)
    return salt + "$" + hashlib.sha256((salt + password).encode()).hexdigest()


def check_password(stored, password):
    return stored is not None and hash_password(password, stored.split("$")[0]) == stored


def image_kind(data):
    if data.startswith(b"\x89PNG\r\n\x1a\n"):
        return "image/png"
    if data.startswith(b"\xff\xd8\xff"):
        return "image/jpeg"
    if data[:6] in (b"GIF87a", b"GIF89a"):
        return "image/gif"
    if data[:4] == b"RIFF" and data[8:12] == b"WEBP":
        return "image/webp"
    return None


def tone_wav(text):
    """A short WAV made from the text: one tone per character, pitch from its code point."""
    rate, out = 8000, io.BytesIO()
    frames = bytearray()
    for ch in text[:200]:
        freq = 220 + (ord(ch) % 64) * 10
        for i in range(rate // 20):
            phase = (i * freq * 2 // rate) % 2
            frames += struct.pack("<h", 6000 if phase else -6000)
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(bytes(frames))
    return out.getvalue()


class State:
    def __init__(self):
        self.lock = threading.RLock()
        self.reset()

    def reset(self):
        self.users = {}          # userId -> user dict
        self.sessions = {}       # sessionId -> {userId, expires, objectId, deviceId, model, created}
        self.codes = {}          # target -> {code, expires, sent}
        self.code_log = []       # [{target, code}]
        self.images = {}         # (userId, kind) -> [{path, valid, uploaded}], version n at n-1
        self.uploads = {}        # oss key -> bytes
        self.audio = {}          # audio id -> bytes
        self.orders = {}         # orderId -> order
        self.feedback = []
        self.metrics = []
        self.seq = 0

    def next_id(self, prefix):
        self.seq += 1
        return "%s%08d%s" % (prefix, self.seq, secrets.token_hex(3))


STATE = State()
RECOMMENDS = [
    {"os": ["Android", "iOS"], "androidAppId": "com.obvitec.dict", "index": 1, "title": "Dictionary",
     "appId": "dict", "appStoreAppId": "1000000001", "objectId": "rec1"},
    {"os": ["Android"], "androidAppId": "com.obvitec.kana", "index": 2, "title": "Kana",
     "appId": "kana", "appStoreAppId": "", "objectId": "rec2"},
]
VERSIONS = [
    {"appId": "com.obvitec.kaiwa", "os": "Android", "versionName": "1.0.0", "versionCode": 1, "details": "First release"},
    {"appId": "com.obvitec.kaiwa", "os": "Android", "versionName": "1.1.0", "versionCode": 2, "details": "Faster search"},
]
CONFIG = {
    "aboutUsUrl": "http://{host}/pages/about-us/",
    "obviTecHelpUrl": "http://{host}/pages/help/",
    "customerServiceMail": "support@kaiwa.localhost",
    # the contact-us channels (com.alvero.hcbase.entities.FeedbackItem.loadFrom): type 1 mails the
    # objectId, 2 is a WeChat account (copies the title), others open their schemas, then the url
    "OfficialAccounts": [
        {"objectId": "6697975", "type": 0, "title": "Weibo", "subTitle": "Kaiwa", "icon": "",
         "url": "http://{host}/pages/weibo/6697975", "schemas": []},
        {"objectId": "zhihu", "type": 0, "title": "Zhihu", "subTitle": "Kaiwa", "icon": "",
         "url": "http://{host}/pages/zhihu/kaiwa", "schemas": []},
    ],
    # blocked build numbers are read under the key app.keys.ConfigKeys maps the channel to (not in
    # this source); this list under a key of its own blocks none
    "disabledVersions": [],
}
BUCKETS = ["moji-public-upload", "obvitec"]  # the upload bucket, and the project bucket images are read from
SEARCH_WEB_SERVICES = [  # the browser's search engines (Parse class SearchWebService)
    {"objectId": "sw1", "identity": "LocalSearch", "name": "Local search", "url": "http://{host}/pages/search?q=%s",
     "paramCount": 1, "index": 0},
    {"objectId": "sw2", "identity": "LocalDictionary", "name": "Local dictionary",
     "url": "http://{host}/pages/dictionary/%s", "paramCount": 1, "index": 1},
]
TARGET_TYPES = {"avatar": 1, "frontcover": 2, "album": 3}  # image folders the upload check knows
DOWNLOAD_LIST = [
    {"objectId": "dl1", "app_id": "com.obvitec.kaiwa", "store_url": "http://{host}/store/com.obvitec.kaiwa"},
    {"objectId": "dl2", "app_id": "com.obvitec.dict", "store_url": "http://{host}/store/com.obvitec.dict"},
]


def need(body, *keys):
    for k in keys:
        v = body.get(k)
        if v is None or v == "":
            raise ApiError(100000001, "missing parameter: " + k)
    return [body[k] for k in keys]


def mobile_target(body):
    mobile, cc = need(body, "mobile", "countryCode")
    return "mobile:%s-%s" % (str(cc).lstrip("+"), mobile)


def email_target(body):
    (email,) = need(body, "email")
    if not re.match(r"^[^@\s]+@[^@\s]+\.[^@\s]+$", email):
        raise ApiError(100000001, "invalid email")
    return "email:" + email.lower()


def target_of(body):
    return email_target(body) if body.get("email") else mobile_target(body)


def use_code(target, code, consume=True):
    entry = STATE.codes.get(target)
    if entry is None or entry["expires"] < now_ms() or str(code) != entry["code"]:
        raise ApiError(100005001, "wrong or expired verification code")
    if consume:
        del STATE.codes[target]


def platform_auth(body):
    """A QQ, Weibo or Huawei sign-in: its authName, source, and the account key made from the
    platform's open id (or its code)."""
    name = body.get("authName")
    if name not in ("QQAuth", "WeiboAuth", "HuaweiAuth"):
        raise ApiError(100000001, "unknown authName")
    payload = body.get("authPayload") or {}
    key = payload.get("openId") or payload.get("code")
    if not key:
        raise ApiError(100000001, "missing parameter: openId")
    source = name[:-4].lower()
    return name, source, source + "-" + hashlib.sha256(str(key).encode()).hexdigest()[:16]


def find_user(source, auth_id):
    for u in STATE.users.values():
        if u["bindings"].get(source) == auth_id and not u["deactivated"]:
            return u
    return None


def new_user(source, auth_id):
    uid = STATE.next_id("u")
    t = now_ms()
    user = {"objectId": uid, "unionId": "union-" + uid, "nickname": "", "brief": "", "gender": 0,
            "password": None, "created": t, "updated": t, "bindings": {source: auth_id},
            "deactivated": False, "privilegeExpire": ""}
    STATE.users[uid] = user
    return user


def latest_valid(u, kind):
    """Number of the newest version that is an image, or -1."""
    versions = STATE.images.get((u["objectId"], kind), [])
    return max([i + 1 for i, v in enumerate(versions) if v["valid"]] or [-1])


def public_user(u):
    avatar, cover = latest_valid(u, "avatar"), latest_valid(u, "frontcover")
    cc, _, mobile = u["bindings"].get("mobile", "").partition("-")
    return {"_id": u["objectId"], "objectId": u["objectId"], "unionId": u["unionId"],
            "mobile": mobile, "countryCode": cc if mobile else "", "email": u["bindings"].get("email", ""),
            "brief": u["brief"], "gender": u["gender"], "nickname": u["nickname"],
            "hasAvatar": avatar > 0, "hasPassword": u["password"] is not None,
            "privilege": {"expireTime": u["privilegeExpire"]},
            "_created_at": iso(u["created"]), "_updated_at": iso(u["updated"]),
            "avatarVersion": avatar, "frontcoverVersion": cover,
            "needBindMobile": "mobile" not in u["bindings"]}


def start_session(user, headers):
    sid = "r:" + secrets.token_hex(16)
    t = now_ms()
    STATE.sessions[sid] = {"userId": user["objectId"], "expires": t + SESSION_SECONDS * 1000, "created": t,
                           "objectId": STATE.next_id("dev"),
                           "deviceId": headers.get("X-Moji-Device-Id") or "device-" + sid[-6:],
                           "model": headers.get("User-Agent") or "unknown"}
    return sid


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "KaiwaStub/1.0"

    def log_message(self, fmt, *args):
        sys.stdout.write("%s %s\n" % (self.command, fmt % args))
        sys.stdout.flush()

    # ---- plumbing ----
    def do_GET(self):
        self.dispatch()

    def do_POST(self):
        self.dispatch()

    def do_PUT(self):
        self.dispatch()

    def do_DELETE(self):
        self.dispatch()

    def do_PATCH(self):
        self.dispatch()

    def send(self, status, payload, ctype="application/json; charset=utf-8"):
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("ETag", '"%s"' % (getattr(self, "etag", None) or hashlib.md5(data).hexdigest().upper()))
        self.send_header("x-oss-request-id", secrets.token_hex(12))
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def dispatch(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        query = {k: (v[0] if len(v) == 1 else v) for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        try:
            with STATE.lock:
                status, payload, ctype = self.route(url.path, query, raw)
            self.send(status, payload, ctype)
        except ApiError as e:
            self.send(e.status, {"code": e.code, "error": e.message})
        except Exception as e:  # a bug in the stand-in: answer 500 and keep serving
            self.send(500, {"code": 1, "error": "%s: %s" % (type(e).__name__, e)})

    def json_body(self, raw, query):
        if self.command in ("GET", "DELETE"):
            return dict(query)
        if not raw:
            return {}
        try:
            body = json.loads(raw.decode("utf-8"))
        except ValueError:
            raise ApiError(100000001, "body is not JSON")
        return body if isinstance(body, dict) else {}

    def session(self, required=True):
        sid = self.headers.get("X-Parse-Session-Token")
        s = STATE.sessions.get(sid) if sid else None
        if s is None or s["expires"] < now_ms():
            if required:
                raise ApiError(209, "invalid session token", 401)
            return None, None
        user = STATE.users.get(s["userId"])
        if user is None or user["deactivated"]:
            if required:
                raise ApiError(209, "invalid session token", 401)
            return None, None
        return sid, user

    def host(self):
        return self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]

    def route(self, path, query, raw):
        m = re.search(r"/(account/.*|tts/.*|audio/.*|recommends|feedback|metrics|versions|config|"
                      r"functions/.*|classes/.*|oss/.*|pages/.*|__test/.*)$", path)
        bucket = re.match(r"^/(%s)/(.+)$" % "|".join(BUCKETS), path)
        if bucket:  # path-style object store request, as OSS clients send to an IP endpoint
            return self.oss(bucket.group(2), self.command, raw)
        if not m:
            raise ApiError(100000001, "no such endpoint: " + path, 404)
        name, method = m.group(1).rstrip("/"), self.command
        if name.startswith("pages/") and method == "GET":
            return self.page(name, query)
        if name.startswith("oss/"):
            return self.oss(name[4:], method, raw)
        if name.startswith("audio/") and method == "GET":
            data = STATE.audio.get(name[6:].removesuffix(".wav"))
            if data is None:
                raise ApiError(100000001, "no such audio", 404)
            return 200, data, "audio/wav"
        body = self.json_body(raw, query)
        handler = ROUTES.get((method, name))
        if handler is None and name.startswith("functions/") and method == "POST":
            handler = FUNCTIONS.get(name[len("functions/"):])
        if handler is None and name.startswith("classes/") and (method == "GET" or body.get("_method") == "GET"):
            # Parse SDKs send queries as POST with _method GET in the body
            return 200, self.parse_class(name[len("classes/"):], body.get("order")), "application/json"
        if handler is None:
            raise ApiError(100000001, "no such endpoint: %s %s" % (method, name), 404)
        result = handler(self, body)
        return 200, result, "application/json"

    # ---- account ----
    def unified_login(self, body):
        source = body.get("authSource")
        payload = body.get("authPayload" + str(source or "").capitalize()) or {}
        if source == "email":
            target = email_target(payload)
            user = find_user("email", target[6:])
            if payload.get("code"):
                use_code(target, payload["code"])
                if user is None:
                    user = new_user("email", target[6:])
                    user["isNew"] = True
                if payload.get("password"):
                    user["password"] = hash_password(payload["password"])
            else:
                (password,) = need(payload, "password")
                if user is None:
                    raise ApiError(100003005, "account not found")
                if not check_password(user["password"], password):
                    raise ApiError(100003004, "wrong password")
        elif source == "mobile":
            target = mobile_target(payload)
            auth_id = target[7:]
            user = find_user("mobile", auth_id)
            if payload.get("code"):
                use_code(target, payload["code"])
                if user is None:
                    user = new_user("mobile", auth_id)
                    user["isNew"] = True
            else:
                (password,) = need(payload, "password")
                if user is None:
                    raise ApiError(100003005, "account not found")
                if not check_password(user["password"], password):
                    raise ApiError(100003004, "wrong password")
        elif source == "moji":
            # an app code is a session id of the companion app; here: of any live session
            (code,) = need(payload, "mojiCode")
            s = STATE.sessions.get(code)
            if s is None or s["expires"] < now_ms():
                raise ApiError(100005001, "wrong or expired app code")
            user = STATE.users[s["userId"]]
        elif source == "wechat":
            (code,) = need(payload, "code")
            openid = "wx-" + hashlib.sha256(str(code).encode()).hexdigest()[:16]
            user = find_user("wechat", openid)
            if user is None:
                user = new_user("wechat", openid)
                user["isNew"] = True
        else:
            raise ApiError(100000001, "unknown authSource")
        is_new = user.pop("isNew", False)
        sid = start_session(user, self.headers)
        return {"sessionId": sid, "isNewSignup": is_new, "userId": user["objectId"], "user": public_user(user)}

    def auth_login(self, body):
        """Sign-in by a platform the unified login has no source for (QQ, Weibo, Huawei): the
        platform's open id (or its code) names the account; a new one is made on first use."""
        name, source, auth_id = platform_auth(body)
        user = find_user(source, auth_id)
        is_new = user is None
        if is_new:
            user = new_user(source, auth_id)
        info = public_user(user)
        return {"sessionToken": start_session(user, self.headers), "user": info, "isNew": is_new,
                "needBindMobile": info["needBindMobile"], "authName": name, "authToken": ""}

    def check_mobile(self, body):
        return {"result": find_user("mobile", mobile_target(body)[7:]) is not None}

    def verification_code(self, body):
        target = target_of(body)
        old = STATE.codes.get(target)
        if old and now_ms() - old["sent"] < CODE_INTERVAL_SECONDS * 1000:
            raise ApiError(100000007, "verification code asked for too often")
        code = "%06d" % secrets.randbelow(1000000)
        STATE.codes[target] = {"code": code, "expires": now_ms() + CODE_SECONDS * 1000, "sent": now_ms()}
        STATE.code_log.append({"target": target, "code": code})
        print("VERIFICATION-CODE %s %s" % (target, code), flush=True)
        return {"result": True}

    def validate_code(self, body):
        target = target_of(body)
        (code,) = need(body, "code")
        try:
            use_code(target, code, consume=False)
            return {"result": True}
        except ApiError:
            return {"result": False}

    def profile_get(self, body):
        return public_user(self.session()[1])

    def profile_put(self, body):
        user = self.session()[1]
        for key in ("nickname", "brief"):
            if key in body:
                user[key] = str(body[key])[:200]
        if "gender" in body:
            if str(body["gender"]) not in ("0", "1", "2", "3"):
                raise ApiError(100000001, "gender must be 0, 1, 2 or 3")
            user["gender"] = int(body["gender"])
        user["updated"] = now_ms()
        return public_user(user)

    def password_put(self, body):
        user = self.session()[1]
        (password,) = need(body, "password")
        if len(str(password)) < 6:
            raise ApiError(100000001, "password too short")
        user["password"] = hash_password(str(password))
        user["updated"] = now_ms()
        return {"result": True}

    def image_put(self, kind):
        """Sets the avatar/front cover to an uploaded file (PUT /oss/<key>) named by ossPath."""
        def put(handler, body):
            user = handler.session()[1]
            (path,) = need(body, "ossPath")
            data = STATE.uploads.get(path)
            if data is None:
                raise ApiError(100000001, "no uploaded file at " + path)
            versions = STATE.images.setdefault((user["objectId"], kind), [])
            versions.append({"path": path, "valid": image_kind(data) is not None, "uploaded": time.time()})
            user["updated"] = now_ms()
            return {"version": len(versions)}
        return put

    def image_status(self, kind):
        """auditing until REVIEW_SECONDS have passed, then audited; invalid_img if not an image."""
        def status(handler, body):
            user = handler.session()[1]
            versions = STATE.images.get((user["objectId"], kind), [])
            try:
                img = versions[int(body.get("version")) - 1]
            except (TypeError, ValueError, IndexError):
                raise ApiError(100000001, "no such version")
            if not img["valid"]:
                return {"status": "invalid_img"}
            return {"status": "audited" if time.time() - img["uploaded"] >= REVIEW_SECONDS else "auditing"}
        return status

    def bindings_get(self, body):
        user = self.session()[1]
        return {"bindings": [{"authSource": k, "authId": v} for k, v in sorted(user["bindings"].items())]}

    def bind(self, source, handler_body_target):
        def put(handler, body):
            user = handler.session()[1]
            auth_id = handler_body_target(body)
            other = find_user(source, auth_id)
            if other is not None and other is not user:
                raise ApiError(100006001, "already bound to another account")
            user["bindings"][source] = auth_id
            user["updated"] = now_ms()
            return {"result": True, "bindResult": True}
        return put

    def auth_bind(self, body):
        """Binds a QQ, Weibo or Huawei sign-in to the session's account, keyed as auth_login keys it."""
        name, source, auth_id = platform_auth(body)
        return self.bind(source, lambda b: auth_id)(self, body)

    def bind_email(self, body):
        target = email_target(body)
        use_code(target, need(body, "code")[0])
        return target[6:]

    def bind_mobile(self, body):
        target = mobile_target(body)
        use_code(target, need(body, "code")[0])
        return target[7:]

    @staticmethod
    def bind_wechat(body):
        (code,) = need(body, "code")
        return "wx-" + hashlib.sha256(str(code).encode()).hexdigest()[:16]

    def bindings_delete(self, body):
        user = self.session()[1]
        source = str(body.get("authName") or "").lower()
        if source not in user["bindings"]:
            raise ApiError(100000001, "not bound: " + source)
        if len(user["bindings"]) == 1:
            raise ApiError(100000001, "the last binding can't be removed")
        del user["bindings"][source]
        return {"result": True}

    def auth_request(self, body):
        """Drops the session's sign-in named by authName (QQAuth, WeiboAuth, HuaweiAuth, WeChatAuth):
        what the app's bindQQ/bindWeibo/bindHuawei send after the unbind confirm."""
        name = str(body.get("authName") or "")
        return self.bindings_delete({"authName": name[:-4] if name.endswith("Auth") else name})

    def logout(self, body):
        sid, _ = self.session()
        del STATE.sessions[sid]
        return {"result": True}

    def deactivate(self, body):
        sid, user = self.session()
        user["deactivated"] = True
        for k in [k for k, s in STATE.sessions.items() if s["userId"] == user["objectId"]]:
            del STATE.sessions[k]
        return {"result": True}

    def devices(self, body):
        """The account's devices (one per login), the asking one marked isSelf."""
        sid, user = self.session()
        return {"list": [{"objectId": s["objectId"], "model": s["model"], "createdAt": iso(s["created"]),
                          "isSelf": k == sid, "loc": {}}
                         for k, s in STATE.sessions.items() if s["userId"] == user["objectId"]]}

    def device_logout(self, body):
        """Logs out a device of the account: with the access key an earlier check gave, or checked by
        a code sent to the account's phone or e-mail, the one the body names (or its password), which
        gives a new key."""
        sid, user = self.session()
        (target,) = need(body, "objectId")
        found = [k for k, s in STATE.sessions.items() if s["userId"] == user["objectId"] and s["objectId"] == target]
        if not found:
            raise ApiError(100000001, "no such device")
        key = ""
        if body.get("accessKey"):
            if body["accessKey"] != user.get("logoutAccessKey"):
                raise ApiError(100000001, "wrong access key")
        elif body.get("verCode"):
            code = str(body["verCode"])
            targets = [t for t in ("mobile:" + user["bindings"].get("mobile", ""),
                                   "email:" + user["bindings"].get("email", ""))
                       if body.get(t.split(":")[0]) and STATE.codes.get(t, {}).get("code") == code] or ["none"]
            use_code(targets[0], code)
            key = user["logoutAccessKey"] = secrets.token_hex(16)
        elif body.get("password"):
            if not check_password(user["password"], body["password"]):
                raise ApiError(100003004, "wrong password")
            key = user["logoutAccessKey"] = secrets.token_hex(16)
        else:
            raise ApiError(100000001, "accessKey, verCode or password needed")
        del STATE.sessions[found[0]]
        return {"accessKey": key}

    # ---- content ----
    def tts(self, body):
        (text,) = need(body, "text")
        voice = body.get("voiceId") or "f009"
        aid = hashlib.sha256((voice + "|" + text).encode()).hexdigest()[:24]
        STATE.audio.setdefault(aid, tone_wav(text))
        return {"text": text, "url": "http://%s/audio/%s.wav" % (self.host(), aid)}

    def recommends(self, body):
        os_name = body.get("os")
        return {"list": [r for r in RECOMMENDS if not os_name or os_name in r["os"]]}

    def feedback_post(self, body):
        (content,) = need(body, "content")
        _, user = self.session(required=False)
        who = user["objectId"] if user else self.headers.get("X-Moji-Device-Id") or self.client_address[0]
        day = now_ms() - 24 * 3600 * 1000
        if sum(1 for f in STATE.feedback if f["who"] == who and f["time"] > day) >= FEEDBACK_PER_DAY:
            raise ApiError(100000003, "too much feedback today")
        STATE.feedback.append({"who": who, "time": now_ms(), "type": body.get("type"), "content": content})
        return {"code": 200, "result": True}

    def metrics_post(self, body):
        (event,) = need(body, "event")
        STATE.metrics.append({"event": event, "clientTime": body.get("clientTime"), "params": body.get("params")})
        return {"result": True, "count": len(STATE.metrics)}

    def versions(self, body):
        app_id, os_name = body.get("appId"), body.get("os") or "Android"
        found = [v for v in VERSIONS if v["os"] == os_name and (not app_id or v["appId"] == app_id)]
        if not found:
            raise ApiError(100000001, "no versions for " + str(app_id))
        return max(found, key=lambda v: v["versionCode"])

    def config(self, body):
        return json.loads(json.dumps(CONFIG).replace("{host}", self.host()))

    def parse_class(self, name, order=None):
        rows = {"AndroidDownloadList": DOWNLOAD_LIST, "SearchWebService": SEARCH_WEB_SERVICES}.get(name, [])
        rows = json.loads(json.dumps(rows).replace("{host}", self.host()))
        for key in reversed((order or "").split(",")):  # Parse's order: "a,-b"
            if key:
                rows.sort(key=lambda r: r.get(key.lstrip("-"), 0), reverse=key.startswith("-"))
        return {"results": rows}

    def page(self, path, query):
        """A plain web page on this machine (config URLs, search results) for the app's web views."""
        title = escape(path[len("pages/"):].replace("/", " ") + (" " + query["q"] if "q" in query else ""))
        body = "<h1>%s</h1>" % title
        if path == "pages/bridge":  # buttons that call the app's web bridge (window.MOJiWebInterface)
            calls = {"shareInfo": {"title": title, "url": "http://%s/pages/bridge" % self.host()},
                     "backAction": {"canGoBack": False}, "isAppInstalled": {"androidPackage": "com.example.none",
                     "callback": "onInstalled"}, "sharePlatform": {"platform": "all", "shareType": "webpage",
                     "title": title, "url": "http://%s/pages/bridge" % self.host()}, "doLogin": {}, "closePage": {}}
            body += "<script>var calls = %s;\nfunction send(e) { MOJiWebInterface.callNative(JSON.stringify(" \
                    "{bridgeEvent: e, data: calls[e]})); }</script>" % json.dumps(calls)
            body += "".join('<button onclick="send(\'%s\')">%s</button>' % (e, e) for e in calls)
        html = "<html><head><title>%s</title></head><body>%s</body></html>" % (title, body)
        return 200, html.encode(), "text/html; charset=utf-8"

    # ---- uploads ----
    def oss(self, key, method, raw):
        if method == "PUT":
            if not raw:
                raise ApiError(100000001, "empty upload")
            STATE.uploads[key] = raw
            self.etag = hashlib.md5(raw).hexdigest().upper()
            return 200, {"key": key, "size": len(raw)}, "application/json"
        data = STATE.uploads.get(key)
        if data is None:
            raise ApiError(100000001, "no such object", 404)
        return 200, data, image_kind(data) or "application/octet-stream"

    def inspect_upload(self, body):
        """Checks an uploaded file and moves it from its tmp/ key to the key it names."""
        (path,) = need(body, "ossPath")
        tmp = re.sub(r"^(debug/)?", lambda m: (m.group(1) or "") + "tmp/", path, count=1)
        if path not in STATE.uploads and tmp in STATE.uploads:
            STATE.uploads[path] = STATE.uploads.pop(tmp)
        data = STATE.uploads.get(path)
        if data is None:
            raise ApiError(100000001, "no uploaded file at " + path)
        if image_kind(data) is None:
            raise ApiError(100000012, "not an image")
        folder, _, name = path.removeprefix("debug/").rpartition("/")
        return {"result": {"url": "http://%s/oss/%s" % (self.host(), path), "targetId": name.rsplit(".", 1)[0],
                           "targetType": TARGET_TYPES.get(folder, 0), "vTag": hashlib.sha1(data).hexdigest()[:8]}}

    # ---- payment ----
    def create_order(self, body):
        _, user = self.session()
        pay_type = str(body.get("payType"))
        pid = body.get("productId") or body.get("pid")
        if pay_type not in ("0", "1", "2") or not pid:
            raise ApiError(100000001, "payType 0, 1 or 2 and a product are needed")
        oid = STATE.next_id("o")
        order = {"order_id": oid, "user_id": user["objectId"], "pid": pid, "type": pay_type,
                 "device_id": body.get("deviceId") or "", "os_type": str(body.get("osType") or "0"),
                 "order_status": "10001", "created": now_ms(), "callback_details": ""}
        pay_url = "http://%s/pay/%s" % (self.host(), oid)
        order["order_details"] = ("app_id=kaiwa&out_trade_no=%s&subject=%s" % (oid, pid)) if pay_type == "0" \
            else json.dumps({"mweb_url": pay_url})
        STATE.orders[oid] = order
        return {"result": {"outTradeNo": oid, "orderUrlString": order["order_details"] if pay_type == "0" else "",
                           "mWebUrl": pay_url if pay_type == "1" else ""}}

    def web_order(self, body):
        result = self.create_order(body)["result"]
        order = STATE.orders[result["outTradeNo"]]
        return {"result": {"objectId": order["order_id"], "order_details": order["order_details"]}}

    def verify_purchases(self, body):
        self.session()
        # Google's signing key isn't here, so no receipt can be verified: no purchase is granted
        return {"result": []}

    def find_latest(self, body):
        _, user = self.session()
        pid, pay_type = body.get("pid"), str(body.get("payType"))
        mine = [o for o in STATE.orders.values()
                if o["user_id"] == user["objectId"] and o["pid"] == pid and o["type"] == pay_type]
        if not mine:
            return {"result": None}
        latest = dict(max(mine, key=lambda o: o["created"]))
        latest.pop("created")
        return {"result": latest}

    # ---- test controls ----
    def t_expire(self, body):
        (sid,) = need(body, "sessionId")
        if sid not in STATE.sessions:
            raise ApiError(100000001, "no such session")
        STATE.sessions[sid]["expires"] = 0
        return {"result": True}

    def t_paid(self, body):
        (oid,) = need(body, "orderId")
        if oid not in STATE.orders:
            raise ApiError(100000001, "no such order")
        STATE.orders[oid]["order_status"] = "10000"
        return {"result": True}

    def t_review(self, body):
        global REVIEW_SECONDS
        (REVIEW_SECONDS,) = need(body, "seconds")
        return {"result": True}

    def t_codes(self, body):
        return {"codes": STATE.code_log}

    def t_metrics(self, body):
        return {"metrics": STATE.metrics}

    def t_reset(self, body):
        STATE.reset()
        return {"result": True}


H = Handler
ROUTES = {
    ("POST", "account/unified-login"): H.unified_login,
    ("POST", "account/check_mobile"): H.check_mobile,
    ("POST", "account/auth"): H.auth_login,
    ("POST", "account/verification-code"): H.verification_code,
    ("POST", "account/validate-verification-code"): H.validate_code,
    ("GET", "account/profile"): H.profile_get,
    ("PUT", "account/profile"): H.profile_put,
    ("PUT", "account/profile/password"): H.password_put,
    ("PUT", "account/profile/avatar"): H.image_put(None, "avatar"),
    ("GET", "account/profile/avatar-status"): H.image_status(None, "avatar"),
    ("PUT", "account/profile/frontcover"): H.image_put(None, "frontcover"),
    ("GET", "account/profile/frontcover-status"): H.image_status(None, "frontcover"),
    ("GET", "account/bindings"): H.bindings_get,
    ("DELETE", "account/bindings"): H.bindings_delete,
    ("POST", "account/auth-bind"): H.auth_bind,
    ("POST", "account/auth-request"): H.auth_request,
    ("PUT", "account/bindings/email"): H.bind(None, "email", lambda b: Handler.bind_email(None, b)),
    ("PUT", "account/bindings/mobile"): H.bind(None, "mobile", lambda b: Handler.bind_mobile(None, b)),
    ("PUT", "account/bindings/wechat"): H.bind(None, "wechat", Handler.bind_wechat),
    ("POST", "account/logout"): H.logout,
    ("POST", "account/deactivate"): H.deactivate,
    ("GET", "account/devices"): H.devices,
    ("POST", "account/devices/logout"): H.device_logout,
    ("POST", "tts/fetch"): H.tts,
    ("GET", "recommends"): H.recommends,
    ("POST", "recommends"): H.recommends,
    ("POST", "feedback"): H.feedback_post,
    ("POST", "metrics"): H.metrics_post,
    ("GET", "versions"): H.versions,
    ("GET", "config"): H.config,
    ("POST", "__test/expire-session"): H.t_expire,
    ("POST", "__test/mark-paid"): H.t_paid,
    ("POST", "__test/review-seconds"): H.t_review,
    ("GET", "__test/codes"): H.t_codes,
    ("GET", "__test/metrics"): H.t_metrics,
    ("POST", "__test/reset"): H.t_reset,
}
FUNCTIONS = {
    "inspectUploadedFile_v2": H.inspect_upload,
    "payment-createOrder": H.create_order,
    "payment-createWebOrder": H.web_order,
    "payment-verifyGooglePurchases": H.verify_purchases,
    "payment-findLatest": H.find_latest,
}


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=int(os.environ.get("KAIWA_STUB_PORT", "8787")))
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("kaiwa stub server on http://%s:%d/app/mojikaiwa" % server.server_address[:2], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
