#!/usr/bin/env bash
# Starts (start) or stops (stop) the Jabber server that the game uses here: Debian's prosody
# (apt-get install prosody), on 127.0.0.1:5222, host "localhost", with its data in datos/ beside
# this file. Users, each with its name as password: ana, beto, carla (all in one group, so each
# sees the others online).
set -e
cd "$(dirname "$0")"
export MEMORAMA_SERVIDOR="$PWD"
cfg="$PWD/prosody.cfg.lua"
case "$1" in
start)
	mkdir -p datos
	for u in ana beto carla; do prosodyctl --config "$cfg" register "$u" localhost "$u"; done
	prosodyctl --config "$cfg" start
	for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0; sleep 0.2; done
	echo "jabber.sh: the server did not start" >&2; exit 1;;
stop)
	prosodyctl --config "$cfg" stop;;
*)
	echo "usage: $0 start|stop" >&2; exit 2;;
esac
