#!/usr/bin/env bash
# Starts the stand-in API server (kaiwa_stub_server.py) on 127.0.0.1, port $KAIWA_STUB_PORT
# (default 8787). Point the app at it with the setting kaiwa.api.url / KAIWA_API_URL, e.g.
# KAIWA_API_URL=http://127.0.0.1:8787/app/mojikaiwa
set -euo pipefail
command -v python3 >/dev/null || { echo "python3 is needed for the stand-in server" >&2; exit 1; }
exec python3 "$(dirname "$0")/kaiwa_stub_server.py" --host 127.0.0.1 --port "${KAIWA_STUB_PORT:-8787}" "$@"
