#!/usr/bin/env bash
# The start command (README "Start the app"): starts the server replacement and the app under
# Robolectric (test class StartApp), prints each screen's texts and, on x86_64, saves it as a PNG
# in target/start/. Usage: bash build-tools/start.sh [username [password]]
# START_PORT (default 18088) is the server replacement's port, apart from the tests' default.
set -e
cd "$(dirname "$0")/.."
args=(-B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
      -Dstub.server.port="${START_PORT:-18088}" -Dstart.username="${1:-}" -Dstart.password="${2:-123456}")
# Robolectric's native graphics (nativeruntime-dist-compat 1.0.19) have no linux/aarch64 library.
if [ "$(uname -m)" = x86_64 ]; then
    args+=(-Drobolectric.graphicsMode=NATIVE)
fi
exec mvn "${args[@]}"
