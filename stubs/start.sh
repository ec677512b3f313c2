#!/usr/bin/env bash
# Starts afresh (or, with "stop", stops) the stand-ins the app talks to on this machine:
# the school backend (stubs/backend) and the XMPP server prosody (stubs/xmpp).
# A start stops any running ones first, so each test run begins from the seed data.
set -e
cd "$(dirname "$0")"
bash backend/start.sh stop
bash xmpp/start.sh stop
if [ "${1:-start}" = start ]; then
	bash backend/start.sh start
	bash xmpp/start.sh start
fi
