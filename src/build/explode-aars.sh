#!/bin/sh
# Explode every *.aar of $2 into $3/<name>/ and its classes.jar (+ libs/*.jar) into $4.
# $1 = jar tool (JDK), $2 = dir of .aar files, $3 = exploded AARs, $4 = class output dir
set -eu
JAR="$1"; SRC="$2"; DEST="$3"; CLASSES="$4"
mkdir -p "$DEST" "$CLASSES"
for aar in "$SRC"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$DEST/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$aar")
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$CLASSES" && "$JAR" xf "$j")
  done
done
rm -rf "$CLASSES/META-INF"
