#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build directory as $1: unpacks the AARs listed in
# aars.txt, puts their classes on the class path (classes/) and compiles their res/ with
# src/main/res through Debian's aapt into R classes for the app and every library package,
# plus resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aars"
{ tr ':' '\n' < "$T/aars.txt"; echo; } | while read -r aar; do
  [ -n "$aar" ] || continue
  d="$T/aars/$(echo "$aar" | awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}')"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  fi
done
res=()
pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
