#!/usr/bin/env bash
# Starts ("start", the default) or stops ("stop") the XMPP server: Debian's prosody with
# stubs/xmpp/prosody.cfg.lua on Constants.host / xmppPort, data under ${TMPDIR:-/tmp}/txy-xmpp (made fresh on each start).
# The backend seed's accounts (stubs/backend/seed.json) are registered with their passwords, and
# each gets the other accounts in its roster, grouped as 老师 (type 1010) or 家长 (type 1012).
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
export TXY_XMPP_DIR="${TMPDIR:-/tmp}/txy-xmpp"
CFG="$DIR/prosody.cfg.lua"
PIDFILE="$TXY_XMPP_DIR/prosody.pid"
SEED="$DIR/../backend/seed.json"
# host and port come from the app's settings (Constants)
CONSTANTS="$DIR/../../src/main/java/com/tornenor/tongxinyuan/application/Constants.java"
export TXY_XMPP_HOST="$(sed -n 's/.* host = "\(.*\)";/\1/p' "$CONSTANTS")"
export TXY_XMPP_PORT="$(sed -n 's/.* xmppPort = \([0-9]*\);/\1/p' "$CONSTANTS")"
case "${1:-start}" in
stop)
	if [ -f "$PIDFILE" ]; then
		PID="$(cat "$PIDFILE")"; kill "$PID" 2>/dev/null || true; rm -f "$PIDFILE"
		for i in $(seq 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
	fi
	;;
start)
	if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then echo "prosody already running"; exit 0; fi
	rm -rf "$TXY_XMPP_DIR"; mkdir -p "$TXY_XMPP_DIR/data/localhost/roster"
	# roster files in prosody's storage format; prints "account password" for registering
	python3 - "$SEED" "$TXY_XMPP_DIR/data/localhost/roster" <<'PY' | while read -r u pw; do prosodyctl --config "$CFG" register "$u" localhost "$pw"; done
import json, sys
users = json.load(open(sys.argv[1], encoding="utf-8"))["users"]
for u in users:
    lines = ["return {", "\t[false] = { version = 1; pending = {}; };"]
    for peer, p in users.items():
        if peer != u:
            group = "老师" if p["type"] == "1010" else "家长"
            lines.append('\t["%s@localhost"] = { subscription = "both"; name = "%s"; groups = { ["%s"] = true; }; };'
                         % (peer, p["nikeName"], group))
    open("%s/%s.dat" % (sys.argv[2], u), "w", encoding="utf-8").write("\n".join(lines + ["};", ""]))
    print(u, users[u]["password"])
PY
	nohup prosody -F --config "$CFG" > "$TXY_XMPP_DIR/stdout.log" 2>&1 &
	for i in $(seq 50); do
		(echo > "/dev/tcp/$TXY_XMPP_HOST/$TXY_XMPP_PORT") 2>/dev/null && { echo "prosody started (log $TXY_XMPP_DIR/prosody.log)"; exit 0; }
		sleep 0.2
	done
	cat "$TXY_XMPP_DIR/stdout.log" "$TXY_XMPP_DIR/prosody.log"; exit 1
	;;
esac
