#!/usr/bin/env bash
# Builds the app and runs its tests on a clean checkout: installs Debian's aapt and the API 29
# framework resources it links against when they are missing, then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res python3
fi
exec mvn -B test "$@"
