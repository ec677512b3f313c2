#!/usr/bin/env bash
# Starts ("start", the default) or stops ("stop") the XMPP server: Debian's prosody with
# stubs/xmpp/prosody.cfg.lua, data under ${TMPDIR:-/tmp}/txy-xmpp (made fresh on each start).
# The backend seed's accounts (stubs/backend/seed.json) are registered with their passwords, and
# each gets the other accounts in its roster, grouped as 老师 (type 1010) or 家长 (type 1012).
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
export TXY_XMPP_DIR="${TMPDIR:-/tmp}/txy-xmpp"
CFG="$DIR/prosody.cfg.lua"
PIDFILE="$TXY_XMPP_DIR/prosody.pid"
SEED="$DIR/../backend/seed.json"
case "${1:-start}" in
stop)
	if [ -f "$PIDFILE" ]; then kill "$(cat "$PIDFILE")" 2>/dev/null || true; rm -f "$PIDFILE"; fi
	;;
start)
	if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then echo "prosody already running"; exit 0; fi
	rm -rf "$TXY_XMPP_DIR"; mkdir -p "$TXY_XMPP_DIR/data/localhost/roster"
	for u in $(jq -r '.users | keys[]' "$SEED"); do
		prosodyctl --config "$CFG" register "$u" localhost "$(jq -r --arg u "$u" '.users[$u].password' "$SEED")"
		jq -r --arg u "$u" '"return {\n\t[false] = { version = 1; pending = {}; };",
			(.users | to_entries[] | select(.key != $u) | "\t[\"\(.key)@localhost\"] = { subscription = \"both\"; name = \"\(.value.nikeName)\"; groups = { [\"\(if .value.type == "1010" then "老师" else "家长" end)\"] = true; }; };"),
			"};"' "$SEED" > "$TXY_XMPP_DIR/data/localhost/roster/$u.dat"
	done
	nohup prosody -F --config "$CFG" > "$TXY_XMPP_DIR/stdout.log" 2>&1 &
	for i in $(seq 50); do
		(echo > /dev/tcp/127.0.0.1/5222) 2>/dev/null && { echo "prosody started (log $TXY_XMPP_DIR/prosody.log)"; exit 0; }
		sleep 0.2
	done
	cat "$TXY_XMPP_DIR/stdout.log" "$TXY_XMPP_DIR/prosody.log"; exit 1
	;;
esac
