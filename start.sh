#!/usr/bin/env bash
# The start: builds the app, then runs the backend stand-in (stubs/server) and the app under
# Robolectric, reading commands from standard input, or from the file given as first argument:
#   show | click ID | type ID TEXT | back | wait MS | shot FILE.png | quit
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test.cp -DincludeScope=test -DexcludeTypes=aar
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED ${CONSOLE_OPTS:-} ${1:+-Dconsole.commands="$1"} \
    -cp "target/test-classes:target/classes:$(cat target/test.cp)" com.lorbeno.console.ConsoleMain
