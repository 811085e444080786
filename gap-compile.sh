#!/usr/bin/env bash
# Gap build, until the whole tree compiles (run by Maven, exec-maven-plugin, compile phase).
# Eclipse's batch compiler goes on past errors and writes every class (a method with an error
# throws when run). maven-compiler-plugin's in-process ecj (JSR-199) stops on an internal error
# in this tree, the batch compiler does not. Errors are printed in maven-compiler-plugin's form,
# which ../shared/gaps reads. Arguments: the compile class path, the ecj jar.
set -uo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes
find src/main/java stubs -name '*.java' 2>/dev/null | sort > target/ecj-files.txt
java -jar "$2" -source 1.8 -target 1.8 -encoding UTF-8 -g -preserveAllLocals -proceedOnError \
  -warn:none -maxProblems 1000000 -Xemacs -d target/classes -classpath "$1" @target/ecj-files.txt 2>&1 |
  sed -E -e 's#^(/[^:]+\.java):([0-9]+): (error|warning): #[ERROR] \1:[\2,1] #' -e '/^\[ERROR\]/!d'
exit 0
