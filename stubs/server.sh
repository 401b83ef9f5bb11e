#!/usr/bin/env bash
# Starts the stub backend (stand-in for the app's HTTP backend) on 127.0.0.1:${STUB_PORT:-8089}.
# Needs the compiled classes in target/classes (the project build compiles stubs/java with the app)
# and Gson 2.10.1 in the local Maven repository. Runs until killed; SMS codes appear on stdout.
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
root="$(dirname "$here")"
gson="${M2_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
exec java -cp "$root/target/classes:$gson" \
  -Dstub.catalogue="$here/catalogue.json" \
  stub.server.StubServer "${STUB_PORT:-8089}"
