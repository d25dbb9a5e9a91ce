#!/usr/bin/env bash
# The start command: builds the app and starts it under Robolectric as a launcher would
# (src/test/java/com/obvitec/kaiwa/start/StartRunner.java), printing each screen it reaches.
#   build/start.sh            agree to the privacy dialog and go on to the main screen
#   build/start.sh browse     tap "Browse only" instead
set -euo pipefail
cd "$(dirname "$0")/.."

# The stand-in server (stubs/server) runs in the background while the app runs; the setting
# kaiwa.api.url points the app at it.
PORT=${KAIWA_STUB_PORT:-8787}
LOG=$(mktemp)
KAIWA_STUB_PORT=$PORT bash stubs/server/start.sh >"$LOG.server" 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null; rm -f "$LOG" "$LOG.server"' EXIT

PRIVACY=${1:-agree}
set +e
mvn -B -ntp -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dkaiwa.privacy="$PRIVACY" -Dkaiwa.api.url="http://127.0.0.1:$PORT/app/mojikaiwa" \
  -Dsurefire.useFile=false >"$LOG" 2>&1
rc=$?
set -e
grep -E '^\[start\]' "$LOG" || true
if [ $rc -ne 0 ]; then
  grep -E '<<< (FAILURE|ERROR)|^\[ERROR\] +[A-Za-z]|^[a-z.]+[A-Za-z]*(Exception|Error)' "$LOG" | head -40
  echo "[start] FAILED (mvn exit $rc); full log: rerun with 'bash -x' or see target/surefire-reports"
fi
exit $rc
