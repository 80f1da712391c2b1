#!/usr/bin/env bash
# Starts the app as on a fresh install: the manifest's launcher activity under Robolectric, with
# the weather stand-in (stubs/weather) running on this machine and the app pointed at it. Prints
# the activity on screen and its visible texts, then each activity it goes on to. Each argument
# is the text of a view to tap, in order, once the app waits for the user, e.g.
#   ./start.sh "I accept the Privacy Policy" "I accept the Terms & Conditions" Continue
# A screen of the system's is printed and answered by the next tap: Allow, Deny, or anything else
# for back. FIX="latitude,longitude,altitude" and HEADING=degrees give the device's GPS fix (GPS on)
# and heading; without them none is sent.
set -euo pipefail
cd "$(dirname "$0")"
port=${WEATHER_PORT:-8089}
mvn -B -q install -DskipTests
java stubs/weather/weather/WeatherServer.java "$port" 293.15 &
server=$!
trap 'kill $server' EXIT
mvn -B -q -pl app surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dweather.base.url="http://127.0.0.1:$port/" -Dtaps="$(IFS='|'; echo "$*")" \
  -Dfix="${FIX:-}" -Dheading="${HEADING:-}"
