#!/bin/bash
# Puts the AARs' classes on the class paths and makes R and the resource apk with aapt.
set -euo pipefail
base="$1"
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar/x" "$t/generated-sources/r" "$t/android"
unpack() { # aar, classes dir
  local name d
  name=$(basename "$1" .aar)
  d="$t/aar/x/$name"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  if [ -d "$d/libs" ]; then
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  fi
}
res=(); pkgs=(io.rong.imkit)
for a in "$t"/aar/main/*.aar; do
  unpack "$a" "$t/classes"
  d="$t/aar/x/$(basename "$a" .aar)"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$t"/aar/test/*.aar; do
  if [ ! -e "$t/aar/main/$(basename "$a")" ]; then unpack "$a" "$t/test-classes"; fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
own=(-S "$base/src/main/res")
if [ -d "$base/stubs/res" ]; then own+=(-S "$base/stubs/res"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  "${own[@]}" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/android/resources.ap_"
