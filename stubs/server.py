#!/usr/bin/env python3
"""Stand-in for the app's server (the real one can't be had here): serves the URLs the app
requests from data.json beside this file, filtered by each request's query, on 127.0.0.1.
Usage: python3 stubs/server.py [port]  (default 8089, the port of NetworkConstant.SERVER)."""
import html, json, os, sys, struct, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
PAGE_SIZE = 10


def png(seed):
	"""A small solid-colour PNG, its colour taken from the name."""
	rgb = bytes((seed * 67 % 200 + 40, seed * 131 % 200 + 40, seed * 29 % 200 + 40))
	chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
	raw = b"".join(b"\0" + rgb * 16 for _ in range(16))
	return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
			+ chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def page(rows, q):
	start = (int(q.get("page", "1") or 1) - 1) * PAGE_SIZE
	return rows[start:start + PAGE_SIZE]


def matching(key):
	return [i for i in DATA["items"] if key and key in i["title"]]


def news_list(q):
	kind = q.get("type", "")
	if kind == "channel":
		return DATA["channels"]
	if kind == "search":
		return page(matching(q.get("key", "")), q)
	if kind == "comment":
		return page(DATA["comments"], q)
	return page([i for i in DATA["items"] if i["chid"] == q.get("chid")], q)


def html_page(rows, id):
	for row in rows:
		if row.get("iid", row["id"]) == id:
			return "<html><body><h1>%s</h1><p>%s</p></body></html>" % (html.escape(row["title"]), html.escape(row["content"]))
	return None


ROUTES = {
	"/Help_List": lambda q: [{"id": h["id"], "title": h["title"]} for h in DATA["help"]],
	"/Help_Page": lambda q: html_page(DATA["help"], q.get("id")),
	"/News_Content": lambda q: html_page(DATA["items"], q.get("id")),
	"/Area_List": lambda q: [a for a in DATA["areas"] if a["parent"] == q.get("id", "0")],
	"/Ver_Android": lambda q: DATA["version"],
	"/News_List": news_list,
	"/SchKey_Cid": lambda q: page(DATA["items"], q),
	"/GlobleSearch": lambda q: matching(q.get("key", "")),
}


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		url = urlparse(self.path)
		q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
		if url.path.startswith("/img/"):
			self.answer(200, "image/png", png(sum(url.path.encode())))
			return
		result = ROUTES[url.path](q) if url.path in ROUTES else None
		if result is None:
			self.answer(404, "text/plain", b"not found")
		elif isinstance(result, str):
			self.answer(200, "text/html; charset=utf-8", result.encode("utf-8"))
		else:
			self.answer(200, "application/json; charset=utf-8", json.dumps(result, ensure_ascii=False).encode("utf-8"))

	def answer(self, status, kind, body):
		self.send_response(status)
		self.send_header("Content-Type", kind)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)


if __name__ == "__main__":
	ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
