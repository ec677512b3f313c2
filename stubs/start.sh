#!/usr/bin/env bash
# Starts (or, with "stop", stops) the stand-ins the app talks to on this machine:
# the school backend (stubs/backend) and the XMPP server prosody (stubs/xmpp).
set -e
cd "$(dirname "$0")"
bash backend/start.sh "${1:-start}"
bash xmpp/start.sh "${1:-start}"
