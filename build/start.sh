#!/bin/sh
# Starts the app as README says: the search API stand-in (stubs/server) on a loopback port, then
# the app in its host, Robolectric, pointed at that server. The arguments go to the launcher
# (src/test/java/com/github/dalvarex/Launcher.java): sortings to open, picture positions to favour.
set -e
cd "$(dirname "$0")/.."
port=${PORT:-8765}
java stubs/server/SearchApiServer.java "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q test-compile exec:exec -Dapi.baseUrl="http://127.0.0.1:$port/" -Dlaunch="${*:-date_added}"
