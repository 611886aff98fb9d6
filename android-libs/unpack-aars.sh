#!/bin/bash
# Unpacks each AAR that Maven copied to $1/aar-files into $1/aars/<name>/ (its res/ and manifest
# are read by app/aapt.sh) and puts the classes of its classes.jar and libs/*.jar into $1/classes.
set -e
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"; fi
  done
done
