#!/usr/bin/env bash
# The start command: builds the app and starts it under Robolectric as a launcher would
# (src/test/java/com/obvitec/kaiwa/start/StartRunner.java), printing each screen it reaches.
#   build/start.sh            agree to the privacy dialog and go on to the main screen
#   build/start.sh browse     tap "Browse only" instead
set -euo pipefail
cd "$(dirname "$0")/.."

# Stand-in server: once stubs/server exists (the network core's), it is started here, in the
# background, and stopped on exit; the app reaches it through its base URL.
# if [ -x stubs/server/run.sh ]; then stubs/server/run.sh & SERVER=$!; trap 'kill $SERVER' EXIT; fi

PRIVACY=${1:-agree}
LOG=$(mktemp); trap 'rm -f "$LOG"' EXIT
set +e
mvn -B -ntp -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dkaiwa.privacy="$PRIVACY" -Dsurefire.useFile=false >"$LOG" 2>&1
rc=$?
set -e
grep -E '^\[start\]' "$LOG" || true
if [ $rc -ne 0 ]; then
  grep -E '<<< (FAILURE|ERROR)|^\[ERROR\] +[A-Za-z]|^[a-z.]+[A-Za-z]*(Exception|Error)' "$LOG" | head -40
  echo "[start] FAILED (mvn exit $rc); full log: rerun with 'bash -x' or see target/surefire-reports"
fi
exit $rc
