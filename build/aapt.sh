#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the aar dependencies onto the classpath and compiles
# the app's resources with the libraries' in one pass of Debian's aapt, which writes R for the
# app and every library package (same ids) and target/resources.ap_ for Robolectric.
set -e
framework_res=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aars/*.aar "$t"/aars-test/*.aar; do
  [ -f "$aar" ] || continue
  dir="$t/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */aars-test/*) classes="$t/test-classes";; *) classes="$t/classes";; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework_res" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
