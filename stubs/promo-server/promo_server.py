#!/usr/bin/env python3
"""Stand-in for the app's promotion-ads server and its remote-config host (not reachable here).

Serves, from one address:
  .../ads.json           -> the JSON data file given on the command line (the list AdFragment reads:
                            {"arrayAds": [{"packageName", "appName", "description", "iconLink",
                            "coverLink", "actionText", "link"}, ...]})
  .../downloadinfo.json  -> the file given with --config (the remote config DownloadTask fetches);
                            404 when none is given
Anything else is 404. Standard library only.

  python3 promo_server.py ads.json [--config downloadinfo.json] [--host 127.0.0.1] [--port 8080]

Point the app at it with the default SharedPreferences string "server_url" =
"http://127.0.0.1:8080/" (see APIClient.getServerUrl).
"""
import argparse
import http.server


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("data", help="JSON file served as ads.json")
    parser.add_argument("--config", help="JSON file served as downloadinfo.json")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8080)
    args = parser.parse_args()
    files = {"ads.json": args.data}
    if args.config:
        files["downloadinfo.json"] = args.config

    class Handler(http.server.BaseHTTPRequestHandler):
        def do_GET(self):
            name = self.path.split("?", 1)[0].rstrip("/").rsplit("/", 1)[-1]
            if name not in files:
                self.send_error(404)
                return
            with open(files[name], "rb") as f:
                body = f.read()
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    server = http.server.ThreadingHTTPServer((args.host, args.port), Handler)
    print("serving on http://%s:%d/" % (args.host, server.server_port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
