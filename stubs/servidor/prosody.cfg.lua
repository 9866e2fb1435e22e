-- The Jabber server for trying and testing the game on this machine: Debian's prosody, listening
-- on 127.0.0.1 only. Started and stopped by jabber.sh beside this file. No offline storage: a
-- message to a game that has left is not handed to the next game of that user.
run_as_root = true
daemonize = true
interfaces = { "127.0.0.1" }
local datos = ENV_MEMORAMA_SERVIDOR .. "/datos"
data_path = datos
certificates = datos
pidfile = datos .. "/prosody.pid"
log = { info = datos .. "/prosody.log" }
c2s_require_encryption = false
authentication = "internal_hashed"
modules_disabled = { "s2s"; "offline" }
modules_enabled = { "roster"; "saslauth"; "disco"; "groups" }
groups_file = ENV_MEMORAMA_SERVIDOR .. "/grupos.txt"
VirtualHost "localhost"
