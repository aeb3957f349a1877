#!/bin/bash
# usage: sources.sh <target dir>
# Links every file of src/main/java into <target>/generated-sources/app, less the files that
# README.md's left-out list names (its lines "- `path`: reason", paths under src/main/java).
set -euo pipefail
T=$(readlink -f "$1"); A=$T/generated-sources/app
rm -rf "$A"; mkdir -p "$A"
grep -oE '^- `[^`]+`' README.md | cut -d'`' -f2 | sort -u > "$T/left-out.txt"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) | comm -23 - "$T/left-out.txt" \
  | while read -r f; do mkdir -p "$A/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$A/$f"; done
