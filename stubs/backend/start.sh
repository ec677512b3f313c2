#!/usr/bin/env bash
# Starts ("start", the default) or stops ("stop") the school-backend stand-in in the background:
# compiles stubs/backend/src with javac into a temp dir and runs it on Constants' host and port.
# Its pid is kept in ${TMPDIR:-/tmp}/txy-backend.pid, its log beside its classes (path printed).
set -e
DIR="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(cd "$DIR/../.." && pwd)"
PIDFILE="${TMPDIR:-/tmp}/txy-backend.pid"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
case "${1:-start}" in
stop)
	if [ -f "$PIDFILE" ]; then
		PID="$(cat "$PIDFILE")"; kill "$PID" 2>/dev/null || true; rm -f "$PIDFILE"
		for i in $(seq 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
	fi
	;;
start)
	if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then echo "backend already running"; exit 0; fi
	[ -f "$GSON" ] || (cd "$ROOT" && mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1)
	OUT="$(mktemp -d)"
	javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$GSON" "$DIR"/src/backend/*.java \
		"$ROOT/src/main/java/com/tornenor/tongxinyuan/application/Constants.java"
	nohup java -cp "$OUT:$GSON" backend.Backend "$DIR/seed.json" > "$OUT/backend.log" 2>&1 &
	echo $! > "$PIDFILE"
	for i in $(seq 50); do
		grep -qs "backend on" "$OUT/backend.log" && { echo "backend started (log $OUT/backend.log)"; exit 0; }
		kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break
		sleep 0.2
	done
	cat "$OUT/backend.log"; exit 1
	;;
esac
