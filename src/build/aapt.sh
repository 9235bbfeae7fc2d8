#!/bin/sh
# Debian's aapt at generate-sources: R.java for the app and every AAR package (--extra-packages),
# and target/aapt/resources.ap_ for Robolectric.
# $1 = basedir, $2 = build dir, $3 = framework-res.apk, $4 = exploded AARs dir
set -eu
BASE="$1"; OUT="$2"; FW="$3"; AARS="$4"
GEN="$OUT/generated-sources/aapt"
AP="$OUT/aapt/resources.ap_"
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt"
set -- -S "$BASE/src/main/res"          # app first: first -S wins
PKGS="android.support.v4"
for d in "$AARS"/*/; do
  d="${d%/}"
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
[ -d "$BASE/src/main/assets" ] && set -- "$@" -A "$BASE/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "$@" \
  --extra-packages "$PKGS" \
  -J "$GEN" \
  -F "$AP"
