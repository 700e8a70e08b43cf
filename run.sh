#!/usr/bin/env bash
# The project's commands (see README.md):
#   ./run.sh test     build and run the tests (installs what is missing, starts the stub bus server if needed)
#   ./run.sh start    start the app under Robolectric (screenshot in target/home.png, screen texts printed)
#   ./run.sh server   start the stub bus server alone, in the foreground
set -euo pipefail
cd "$(dirname "$0")"

install_missing() {
  local need=()
  command -v aapt >/dev/null || need+=(aapt)
  [ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
  command -v mvn >/dev/null || need+=(maven)
  command -v python3 >/dev/null || need+=(python3)
  if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
  fi
}

server_up() { python3 - <<'PY'
import socket, sys
s = socket.socket(); s.settimeout(1)
sys.exit(0 if s.connect_ex(("127.0.0.1", 80)) == 0 else 1)
PY
}

SERVER_PID=
ensure_server() {
  if ! server_up; then
    python3 stubs/bus_server.py & SERVER_PID=$!
    trap '[ -n "$SERVER_PID" ] && kill $SERVER_PID 2>/dev/null' EXIT
    for _ in $(seq 50); do server_up && return; sleep 0.1; done
    echo "stub bus server did not start" >&2; exit 1
  fi
}

case "${1:-test}" in
  test)   install_missing; ensure_server; mvn -B test ;;
  start)  install_missing; ensure_server
          mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dquiet.tests=false ;;
  server) exec python3 stubs/bus_server.py ;;
  *)      echo "usage: $0 [test|start|server]" >&2; exit 2 ;;
esac
