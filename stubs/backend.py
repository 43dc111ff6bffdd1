#!/usr/bin/env python3
"""Stand-in for the restaurant backend, which can't be had here: it answers the app's calls from
data.json beside it, keeping each user's cart in memory while it runs.

The app's base URLs name fixed hosts under .example; run the app with -Dhttp.proxyHost=127.0.0.1
-Dhttp.proxyPort=PORT and its calls arrive here with the absolute URL in the request line. Its calls
that carry user data use https: with -Dhttps.proxyHost/-Dhttps.proxyPort as well they arrive through
a CONNECT tunnel, answered in TLS with the certificate that make-certificate.sh put in CERT_DIR (the
app's JVM trusts it through -Djavax.net.ssl.trustStore). It takes user data only over TLS, and only
for the restaurant (provider_id) in its data.
Usage: python3 stubs/backend.py [PORT [CERT_DIR]]"""
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)
CARTS = {}
TLS = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)


def dish(service_id, extra=False):
    return next((d for d in DATA["extras" if extra else "dishes"] if d["serviceId"] == service_id), None)


def user(name):
    return next((u for u in DATA["users"] if u["username"] == name), None)


def listing(entry, keys):
    return {k: entry[k] for k in keys}


class Backend:
    """One method a call; each takes the request's JSON and the URL its images are served under."""

    def getSubCategory(self, req, images):
        parent = req.get("suber_categoryId", "")
        found = [dict(listing(c, ["serviceCategoryId", "serviceCategory", "description", "categoryType"]),
                      image=images + c["image"] if c["image"] else "")
                 for c in DATA["categories"] if c.get("parent", "") == parent]
        if not found:
            return {"code": "200", "message": "No sub-categories here yet"}
        return {"code": "200", "message": "", "serviceCategoryLists": found}

    def getServiceList(self, req, images):
        found = [dict(listing(d, ["serviceId", "servicename", "price", "actual_price", "description"]),
                      image=images + d["image"] if d["image"] else "",
                      # a dish whose groups limit how many add-ons may be chosen takes the dynamic screen
                      servicetype="dynamic" if any(int(g["quantity"]) > 0 for g in d["groups"]) else "menu")
                 for d in DATA["dishes"] if d["categoryId"] == req.get("categoryId")]
        if not found:
            return {"code": "404", "message": "No dishes in this category"}
        return {"code": "200", "serviceList": found}

    def getExtraServiceList(self, req, images):
        return {"code": "200", "serviceList": DATA["extras"]}

    def getMenuCustomize(self, req, images):
        d = dish(req.get("serviceId"))
        if d is None:
            return {"code": "404", "message": "Unknown dish"}
        answer = {"code": "200", "message": "No options for this dish at the moment"}
        if d["options"]:
            answer["servicePriceList"] = d["options"]
        if d["groups"]:
            answer["menuIngredientGroup"] = d["groups"]
        return answer

    def getLogin(self, req, images):
        u = user(req.get("username"))
        if u is None or u["password"] != req.get("password"):
            return {"code": "401", "message": "Wrong username or password"}
        return {"code": "200", "message": "Welcome", "username": u["username"]}

    def getAddCart(self, req, images):
        if user(req.get("username")) is None:
            return {"code": "401", "message": "Please log in first"}
        if dish(req.get("serviceId"), req.get("servicetype") == "extra") is None:
            return {"code": "404", "message": "Unknown dish"}
        line = {"serviceId": req["serviceId"], "servicename": req.get("serviceName", ""), "price": req.get("price", ""),
                "serviceAddon": req.get("serviceAddon", ""), "note": req.get("note", "")}
        CARTS.setdefault(req["username"], []).append(line)
        return {"code": "200", "message": "Added to cart"}

    def getCartList(self, req, images):
        if user(req.get("username")) is None:
            return {"code": "401", "message": "Please log in first"}
        return {"code": "200", "serviceList": CARTS.get(req["username"], [])}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        call = getattr(Backend(), url.path.rsplit("/", 1)[-1], None)
        if call is None:
            return self.send_error(404)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        images = "http://%s%s/images/" % (url.netloc or self.headers["Host"], url.path.rsplit("/", 1)[0])
        req = json.loads(body or "{}")
        if req.get("provider_id", DATA["provider_id"]) != DATA["provider_id"]:
            answer = {"code": "404", "message": "Unknown restaurant"}
        elif "username" in req and not isinstance(self.connection, ssl.SSLSocket):
            answer = {"code": "403", "message": "User data is taken over HTTPS only"}
        else:
            answer = call(req, images)
        self.answer(200, "application/json", json.dumps(answer).encode())

    def do_CONNECT(self):
        # an https call through the proxy: the tunnel's TLS ends here, and its requests are read as any other
        self.send_response(200)
        self.end_headers()
        self.request = TLS.wrap_socket(self.connection, server_side=True)
        self.setup()
        self.close_connection = False

    def do_GET(self):
        name = os.path.basename(urlsplit(self.path).path)
        path = os.path.join(HERE, name)
        if not name.endswith(".png") or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            self.answer(200, "image/png", f.read())

    def answer(self, status, content_type, payload):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    if len(sys.argv) > 2:
        TLS.load_cert_chain(os.path.join(sys.argv[2], "cert.pem"), os.path.join(sys.argv[2], "key.pem"))
    print("restaurant backend stand-in on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
