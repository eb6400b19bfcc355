#!/usr/bin/env bash
# Developer aid: runs test classes against a private build made by build/dev-compile.sh $1,
# without Maven: build/dev-test.sh /tmp/dev-x com.beltatro.tracker.LoginTest [more classes]
set -euo pipefail
cd "$(dirname "$0")/.."
O=$1; shift
CP="$(cat target/classpath.txt):target/classes"
rm -rf "$O/test-classes"; mkdir -p "$O/test-classes/com/android/tools"
cp src/test/resources/robolectric.properties "$O/test-classes/"
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=src/main/AndroidManifest.xml\nandroid_custom_package=com.beltatro.tracker\n' "$O" \
  > "$O/test-classes/com/android/tools/test_config.properties"
javac -nowarn -encoding UTF-8 -proc:none -d "$O/test-classes" -cp "$O/classes:$CP" \
  $(find src/test/java stubs/server stubs/host -name '*.java')
java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dtracker.data=stubs/data/tracker-data.json \
  -Dtracker.out="$O" -cp "$O/test-classes:$O/classes:$CP" org.junit.runner.JUnitCore "$@"
