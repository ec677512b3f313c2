-- Private prosody config for the app's XMPP server (Debian's prosody, started by stubs/xmpp/start.sh).
-- Plain SASL without TLS, as Smack 3.2.1 needs; host, port (from Constants) and data dir come from start.sh.
local dir = os.getenv("TXY_XMPP_DIR") or "/tmp/txy-xmpp"
pidfile = dir .. "/prosody.pid"
data_path = dir .. "/data"
certificates = "/etc/prosody/certs"
log = { info = dir .. "/prosody.log" }
interfaces = { os.getenv("TXY_XMPP_HOST") }
c2s_ports = { tonumber(os.getenv("TXY_XMPP_PORT")) }
s2s_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "posix" }
modules_disabled = { "s2s"; "tls" }
run_as_root = true
daemonize = false
authentication = "internal_hashed"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
VirtualHost "localhost"
