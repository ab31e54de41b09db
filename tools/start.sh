#!/usr/bin/env bash
# The start command: builds if needed, then runs the app under Robolectric from its manifest
# launcher with the stand-in server (tools/run/start/StartApp.kt), types and sends each question
# given as an argument, prints the chat list and saves target/screenshot.png.
#   bash tools/start.sh "推荐几条新闻" "搜索 嘉陵江"
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup.sh >/dev/null
if [ ! -f target/test-classes/start/StartApp.class ] ||
   [ -n "$(find src stubs tools pom.xml -newer target/test-classes/start/StartApp.class -print -quit)" ]; then
  mvn -B -q test-compile
fi
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath >/dev/null
REPO=$(mvn -B -q -Dstyle.color=never help:evaluate -Dexpression=settings.localRepository -DforceStdout | sed 's/\x1b\[[0-9;]*m//g')
export HUAWEICLOUD_SDK_REGION_SIS_CN_NORTH_4=http://127.0.0.1:18080
QUESTIONS=$(printf '%s\n' "$@")
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
  -Drobolectric.dependency.dir="$REPO/org/robolectric/android-all/15-robolectric-14663667-2" \
  -Djava.library.path=target/native -Dstart.questions="$QUESTIONS" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" org.junit.runner.JUnitCore start.StartApp
