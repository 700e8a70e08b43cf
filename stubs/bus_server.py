# Stand-in for the app's bus API server, which can't be had: answers getAllRoute, getRouteDetail,
# getNear and map/search, computing each answer from the request and the lines and stops in
# bus_data.json. Run: python3 stubs/bus_server.py [port]  (listens on 127.0.0.1, port 80 by default)
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

WALK = 500       # metres from A to a boarding stop, or from an alighting stop to B
TRANSFER = 300   # metres between the stop left and the stop boarded at a change of bus
MAX_ROUTES = 8

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "bus_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
STOPS = {s["id"]: s for s in DATA["stops"]}
LINES = {line["route_id"]: line for line in DATA["lines"]}
# A stop's listbus: the numbers of the lines that serve it.
LISTBUS = {sid: ["%02d" % line["route_id"] for line in DATA["lines"] if sid in line["stops"]] for sid in STOPS}


def distance(lat1, lng1, lat2, lng2):
    """Haversine distance in metres."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(min(1.0, a)))


def stop_distance(a, b):
    return distance(STOPS[a]["lat"], STOPS[a]["lng"], STOPS[b]["lat"], STOPS[b]["lng"])


def point(lng, lat):
    return [str(lng), str(lat)]


def stop_json(sid, node=()):
    s = STOPS[sid]
    return {"id": sid, "id_tram": sid, "name": s["name"], "longitude": str(s["lng"]), "latitude": str(s["lat"]),
            "address": s["address"], "listbus": LISTBUS[sid], "type": s["type"], "district": s["district"],
            "street": s["street"], "addNum": s["addNum"], "tramID": s["code"],
            "node": [point(*p) for p in node]}


def direction(route_id, reverse):
    """The line's stop ids and the points of each leg ([lng, lat]) in travel order, or None."""
    line = LINES.get(route_id)
    if line is None or reverse not in (0, 1):
        return None
    if reverse:
        return line["stops"][::-1], [leg[::-1] for leg in line["nodes"][::-1]]
    return line["stops"], line["nodes"]


DIRECTIONS = {(rid, rev): direction(rid, rev) for rid in LINES for rev in (0, 1)}


def ride(key, i, j):
    """Points and length in metres of a ride on direction key from its i-th stop to its j-th."""
    stops, legs = DIRECTIONS[key]
    pts = []
    for k in range(i, j):
        pts.append([STOPS[stops[k]]["lng"], STOPS[stops[k]]["lat"]])
        pts.extend(legs[k])
    pts.append([STOPS[stops[j]]["lng"], STOPS[stops[j]]["lat"]])
    length = sum(distance(p[1], p[0], q[1], q[0]) for p, q in zip(pts, pts[1:]))
    return pts, length


def journey(key, i, j):
    stops = DIRECTIONS[key][0]
    pts, length = ride(key, i, j)
    return {"detail": {"route_id": key[0], "name": LINES[key[0]]["name"]}, "distance": round(length),
            "node": [point(*p) for p in pts], "listTram": [stop_json(stops[i]), stop_json(stops[j])]}


def near(lat, lng, radius):
    """{stop id: metres} of the stops within radius of the point."""
    found = {sid: distance(lat, lng, s["lat"], s["lng"]) for sid, s in STOPS.items()}
    return {sid: d for sid, d in found.items() if d <= radius}


def search(lat_a, lng_a, lat_b, lng_b):
    near_a, near_b = near(lat_a, lng_a, WALK), near(lat_b, lng_b, WALK)
    best = {}  # (direction key, ...) -> (total metres, [(key, board index, alight index), ...])

    def keep(keys, total, legs):
        if keys not in best or total < best[keys][0]:
            best[keys] = (total, legs)

    for key1, (stops1, _) in DIRECTIONS.items():
        for i, board in enumerate(stops1):
            if board not in near_a:
                continue
            for j in range(i + 1, len(stops1)):
                x = stops1[j]
                ride1 = near_a[board] + ride(key1, i, j)[1]
                if x in near_b:
                    keep((key1,), ride1 + near_b[x], [(key1, i, j)])
                for key2, (stops2, _) in DIRECTIONS.items():
                    if key2[0] == key1[0]:
                        continue
                    for k, y in enumerate(stops2):
                        walk = stop_distance(x, y)
                        if walk > TRANSFER:
                            continue
                        for m in range(k + 1, len(stops2)):
                            if stops2[m] in near_b:
                                total = ride1 + walk + ride(key2, k, m)[1] + near_b[stops2[m]]
                                keep((key1, key2), total, [(key1, i, j), (key2, k, m)])
    # A change of bus is pointless when either bus alone goes from near A to near B.
    routes = [r for keys, r in best.items() if len(keys) == 1 or not any((k,) in best for k in keys)]
    routes.sort(key=lambda r: r[0])
    return [{"type": "%d tuyến" % len(legs), "total_distance": round(total),
             "data": [journey(*leg) for leg in legs]} for total, legs in routes[:MAX_ROUTES]]


def numbers(form, *names, kind=float):
    """The named form fields converted by kind, or None when one is missing or bad."""
    try:
        values = [kind(form[n][0]) for n in names]
    except (KeyError, ValueError):
        return None
    return values if all(math.isfinite(v) for v in values) else None


def get_all_route(form):
    return {"route": [{"route_id": rid, "name": line["name"]} for rid, line in LINES.items()]}


def get_route_detail(form):
    args = numbers(form, "route_id", "reverse", kind=int)
    found = args and DIRECTIONS.get(tuple(args))
    if not found:
        return {"listTram": []}
    stops, legs = found
    return {"listTram": [stop_json(sid, legs[n] if n < len(legs) else ()) for n, sid in enumerate(stops)]}


def get_near(form):
    args = numbers(form, "lat", "long", "distance")
    if not args:
        return {"data": []}
    found = near(*args)
    return {"data": [stop_json(sid) for sid in sorted(found, key=found.get)]}


def map_search(form):
    args = numbers(form, "latA", "longA", "latB", "longB")
    return search(*args) if args else []


ROUTES = {("GET", "/demo/busmap/api/getAllRoute"): get_all_route,
          ("POST", "/demo/busmap/api/getRouteDetail"): get_route_detail,
          ("POST", "/demo/busmap/api/getNear"): get_near,
          ("POST", "/demo/busmap/map/search"): map_search}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"  # answers a client's "Expect: 100-continue" at once

    def answer(self, method):
        handler = ROUTES.get((method, self.path.split("?", 1)[0]))
        if handler is None:
            self.send_error(404)
            return
        form = {}
        if method == "POST":
            size = int(self.headers.get("Content-Length") or 0)
            form = parse_qs(self.rfile.read(size).decode("iso-8859-1"))
        # ASCII JSON (non-ASCII as \u escapes) reads the same whatever charset the client decodes with.
        body = json.dumps(handler(form)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer("GET")

    def do_POST(self):
        self.answer("POST")

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 80), Handler)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
