#!/bin/bash
# Copies the sources that are in the build into $2 (src/main/java and stubs/libs) and $4
# (src/test/java), less the
# files of the exclusion list (pom.xml, property build.excluded: paths relative to the basedir;
# Maven reads "$$" there as "$", so "$$" in a file name is matched as "$").
# $1 = basedir, $2 = output dir, $3 = the exclusion list (whitespace separated), $4 = test output dir
set -eu
BASE="$1"; OUT="$2"; EXCLUDED="$3"; TEST_OUT="$4"
rm -rf "$OUT" "$TEST_OUT"; mkdir -p "$OUT" "$TEST_OUT"
cd "$BASE"
EXCL=" $(echo $EXCLUDED) "
for root in src/main/java stubs/libs src/test/java; do
  [ -d "$root" ] || continue
  dest="$OUT"; [ "$root" = src/test/java ] && dest="$TEST_OUT"
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
    f="${f#./}"
    case "$EXCL" in *" $root/${f//\$\$/\$} "*) continue ;; esac
    mkdir -p "$dest/$(dirname "$f")"
    cp "$root/$f" "$dest/$f"
  done
done
