#!/usr/bin/env bash
# Developer aid: compiles the resources and every Java source (src/main/java, stubs/java) into
# a private folder ($1, default /tmp/dev) without Maven, so several people can check their files
# at once. Needs one `mvn generate-sources` first (target/aars, target/classpath.txt).
# Errors go to $1/errors.txt; grep it for your files.
set -uo pipefail
cd "$(dirname "$0")/.."
O=${1:-/tmp/dev}
rm -rf "$O/r" "$O/classes"; mkdir -p "$O/r" "$O/classes"
res=(); pkgs=()
for d in target/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$O/r" -F "$O/resources.ap_" \
  --extra-packages "$extra" > "$O/aapt.txt" 2>&1; then
  echo "aapt failed: see $O/aapt.txt"; cat "$O/aapt.txt" | head -20
  cp -r target/generated-sources/r/. "$O/r/"
fi
# the files the pom leaves out of the build are left out here too
find src/main/java stubs/java "$O/r" -name '*.java' \
  | grep -v -F -f <(sed -n 's|.*<exclude>\(.*\)</exclude>.*|\1|p' pom.xml) > "$O/files.txt"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$O/classes" \
  -cp "$(cat target/classpath.txt):target/classes" @"$O/files.txt" > "$O/errors.txt" 2>&1
echo "$(grep -c ': error:' "$O/errors.txt") errors (see $O/errors.txt)"
