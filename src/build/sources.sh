#!/bin/bash
# Copies the sources that are in the build into $2: src/main/java and stubs/libs, less the
# files of the exclusion list (pom.xml, property build.excluded: paths relative to the basedir;
# Maven reads "$$" there as "$", so "$$" in a file name is matched as "$").
# $1 = basedir, $2 = output dir, $3 = the exclusion list (whitespace separated)
set -eu
BASE="$1"; OUT="$2"; EXCLUDED="$3"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
EXCL=" $(echo $EXCLUDED) "
for root in src/main/java stubs/libs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
    f="${f#./}"
    case "$EXCL" in *" $root/${f//\$\$/\$} "*) continue ;; esac
    mkdir -p "$OUT/$(dirname "$f")"
    cp "$root/$f" "$OUT/$f"
  done
done
